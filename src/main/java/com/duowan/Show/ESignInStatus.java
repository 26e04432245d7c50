/*
 * Defines three sign-in status constants with codes -1, 0 and 1, stored in a static lookup array
 * that is searched by code or by name.
 */
package com.duowan.Show;

public final class ESignInStatus 
{
	public static final int _NOT_VIP = -1;
	public static final int _UN_SIGN = 0;
	public static final int _SIGNED = 1;
	private static ESignInStatus[] values = new ESignInStatus[3];
	/**
	 * Codes start at -1, so slot and code differ: NOT_VIP sits in slot 0 with value -1, and SIGNED
	 * in slot 2 with value 1. A code such as 2 matches nothing and convert returns null.
	 */
	public static final ESignInStatus NOT_VIP = new ESignInStatus(0, _NOT_VIP, "NOT_VIP");
	public static final ESignInStatus UN_SIGN = new ESignInStatus(1, _UN_SIGN, "UN_SIGN");
	public static final ESignInStatus SIGNED = new ESignInStatus(2, _SIGNED, "SIGNED");
	public int value()
	{
		return this.value;
	}
	
	public static ESignInStatus convert(int value)
	{
		for (int i = 0; i < values.length; ++i)
		{
			if (values[i].value() == value)
				return values[i];
		}
		
		return null;
	}
	
	public static ESignInStatus convert(String str)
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
	
	private ESignInStatus(int index, int value, String name)
	{
		this.name = name;
		this.value = value;
		values[index] = this;
	}
	
	private String name = new String();
	
	private int value;
}
