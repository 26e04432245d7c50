/*
 * Defines five signing status constants with codes 0 to 4, each stored at its code's slot in a
 * static array that convert(int) and convert(String) search linearly.
 */
package com.duowan.Show;

public final class ESignStatus 
{
	public static final int _SUCCESS = 0;
	public static final int _INVITING = 1;
	public static final int _VERIFYING = 2;
	public static final int _ELEC_SIGNING = 3;
	public static final int _SIGN_ILLEGAL = 4;
	/**
	 * The length 5 must match the instances below, since each constructor call writes its own
	 * slot. Every slot must be filled before convert runs, because convert reads value() and
	 * toString() from each entry without a null check.
	 */
	private static ESignStatus[] values = new ESignStatus[5];
	public static final ESignStatus SUCCESS = new ESignStatus(0, _SUCCESS, "SUCCESS");
	public static final ESignStatus INVITING = new ESignStatus(1, _INVITING, "INVITING");
	public static final ESignStatus VERIFYING = new ESignStatus(2, _VERIFYING, "VERIFYING");
	public static final ESignStatus ELEC_SIGNING = new ESignStatus(3, _ELEC_SIGNING, "ELEC_SIGNING");
	public static final ESignStatus SIGN_ILLEGAL = new ESignStatus(4, _SIGN_ILLEGAL, "SIGN_ILLEGAL");
	public int value()
	{
		return this.value;
	}
	
	public static ESignStatus convert(int value)
	{
		for (int i = 0; i < values.length; ++i)
		{
			if (values[i].value() == value)
				return values[i];
		}
		
		return null;
	}
	
	public static ESignStatus convert(String str)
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
	
	private ESignStatus(int index, int value, String name)
	{
		this.name = name;
		this.value = value;
		values[index] = this;
	}
	
	private String name = new String();
	
	private int value;
}
