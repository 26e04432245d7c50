/*
 * Defines four filter condition constants whose codes are distinct powers of two (1, 2, 4, 8),
 * each registered in a static array for lookup by code or by name.
 */
package com.duowan.Show;

public final class ENearbyUserFilterCond 
{
	public static final int _E_NEARBYUSERFILTER_ALL = 1;
	public static final int _E_NEARBYUSERFILTER_MAN = 2;
	public static final int _E_NEARBYUSERFILTER_WOMAN = 4;
	public static final int _E_NEARBYUSERFILTER_CERTIFIED = 8;
	private static ENearbyUserFilterCond[] values = new ENearbyUserFilterCond[4];
	public static final ENearbyUserFilterCond E_NEARBYUSERFILTER_ALL = new ENearbyUserFilterCond(0, _E_NEARBYUSERFILTER_ALL, "E_NEARBYUSERFILTER_ALL");
	public static final ENearbyUserFilterCond E_NEARBYUSERFILTER_MAN = new ENearbyUserFilterCond(1, _E_NEARBYUSERFILTER_MAN, "E_NEARBYUSERFILTER_MAN");
	public static final ENearbyUserFilterCond E_NEARBYUSERFILTER_WOMAN = new ENearbyUserFilterCond(2, _E_NEARBYUSERFILTER_WOMAN, "E_NEARBYUSERFILTER_WOMAN");
	public static final ENearbyUserFilterCond E_NEARBYUSERFILTER_CERTIFIED = new ENearbyUserFilterCond(3, _E_NEARBYUSERFILTER_CERTIFIED, "E_NEARBYUSERFILTER_CERTIFIED");
	public int value()
	{
		return this.value;
	}
	
	/**
	 * Matches only a single exact code. A combined value such as 6, which is 2 OR 4, equals no
	 * stored code and returns null, so values ORed together cannot be converted in one call.
	 */
	public static ENearbyUserFilterCond convert(int value)
	{
		for (int i = 0; i < values.length; ++i)
		{
			if (values[i].value() == value)
				return values[i];
		}
		
		return null;
	}
	
	public static ENearbyUserFilterCond convert(String str)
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
	
	private ENearbyUserFilterCond(int index, int value, String name)
	{
		this.name = name;
		this.value = value;
		values[index] = this;
	}
	
	private String name = new String();
	
	private int value;
}
