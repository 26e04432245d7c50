/*
 * Defines two recommended content type constants, Live with code 1 and MOMTENT with code 2,
 * registered in a static array that convert(int) and convert(String) search.
 */
package com.duowan.Show;

public final class ERecommendContentType 
{
	public static final int _Live = 1;
	public static final int _MOMTENT = 2;
	private static ERecommendContentType[] values = new ERecommendContentType[2];
	public static final ERecommendContentType Live = new ERecommendContentType(0, _Live, "Live");
	public static final ERecommendContentType MOMTENT = new ERecommendContentType(1, _MOMTENT, "MOMTENT");
	public int value()
	{
		return this.value;
	}
	
	/**
	 * Returns null for any code other than 1 or 2, including 0, so the result must be checked
	 * before value() is called on it.
	 */
	public static ERecommendContentType convert(int value)
	{
		for (int i = 0; i < values.length; ++i)
		{
			if (values[i].value() == value)
				return values[i];
		}
		
		return null;
	}
	
	public static ERecommendContentType convert(String str)
	{
		for (int i = 0; i < values.length; ++i)
		{
			if (values[i].toString().equals(str))
				return values[i];
		}
		
		return null;
	}
	public String toString()
	{
		return this.name;
	}
	
	private ERecommendContentType(int index, int value, String name)
	{
		this.name = name;
		this.value = value;
		values[index] = this;
	}
	
	private String name = new String();
	
	private int value;
}
