/*
 * Defines three constants, ESexNotDefine at code 0, ESexMale at 1 and ESexFemale at 2, each stored
 * in a static array that the convert methods scan by code or by name.
 */
package com.duowan.Show;

/**
 * 性别
 */
public final class ESex 
{
	public static final int _ESexNotDefine = 0;
	public static final int _ESexMale = 1;
	public static final int _ESexFemale = 2;
	private static ESex[] values = new ESex[3];
	public static final ESex ESexNotDefine = new ESex(0, _ESexNotDefine, "ESexNotDefine");
	public static final ESex ESexMale = new ESex(1, _ESexMale, "ESexMale");
	public static final ESex ESexFemale = new ESex(2, _ESexFemale, "ESexFemale");
	public int value()
	{
		return this.value;
	}
	
	/**
	 * A code outside 0 to 2 returns null, not ESexNotDefine, so an unknown code and an explicit 0
	 * stay distinguishable.
	 */
	public static ESex convert(int value)
	{
		for (int i = 0; i < values.length; ++i)
		{
			if (values[i].value() == value)
				return values[i];
		}
		
		return null;
	}
	
	public static ESex convert(String str)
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
	
	private ESex(int index, int value, String name)
	{
		this.name = name;
		this.value = value;
		values[index] = this;
	}
	
	private String name = new String();
	
	private int value;
}
