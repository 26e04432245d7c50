/*
 * Defines five content type constants with codes 1 to 5, each registered by its constructor into a
 * static lookup array that convert(int) and convert(String) scan.
 */
package com.duowan.Show;

public final class EMomType 
{
	public static final int _E_MOM_TXT = 1;
	public static final int _E_MOM_IMAGE = 2;
	public static final int _E_MOM_IMAGE_TXT = 3;
	public static final int _E_MOM_VIDEO = 4;
	public static final int _E_MOM_VIDEO_TXT = 5;
	private static EMomType[] values = new EMomType[5];
	/**
	 * The first constructor argument is the array slot, not the code: slot 0 holds code 1, so in
	 * this class the slot is one less than the value.
	 */
	public static final EMomType E_MOM_TXT = new EMomType(0, _E_MOM_TXT, "E_MOM_TXT");
	public static final EMomType E_MOM_IMAGE = new EMomType(1, _E_MOM_IMAGE, "E_MOM_IMAGE");
	public static final EMomType E_MOM_IMAGE_TXT = new EMomType(2, _E_MOM_IMAGE_TXT, "E_MOM_IMAGE_TXT");
	public static final EMomType E_MOM_VIDEO = new EMomType(3, _E_MOM_VIDEO, "E_MOM_VIDEO");
	public static final EMomType E_MOM_VIDEO_TXT = new EMomType(4, _E_MOM_VIDEO_TXT, "E_MOM_VIDEO_TXT");
	public int value()
	{
		return this.value;
	}
	
	/**
	 * Code 0 matches no instance and returns null.
	 */
	public static EMomType convert(int value)
	{
		for (int i = 0; i < values.length; ++i)
		{
			if (values[i].value() == value)
				return values[i];
		}
		
		return null;
	}
	
	public static EMomType convert(String str)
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
	
	private EMomType(int index, int value, String name)
	{
		this.name = name;
		this.value = value;
		values[index] = this;
	}
	
	private String name = new String();
	
	private int value;
}
