/*
 * Defines three message display modes as fixed instances, each with an int code from 0 to 2 and a
 * name, kept in a static array that convert(int) and convert(String) search to turn a code or a
 * name back into its instance.
 */
package com.duowan.Show;

/**
 * 消息展示模式
 */
public final class EMessageShowMode 
{
	public static final int _EMsgShowNormal = 0;
	public static final int _EMsgShowBulletFree = 1;
	public static final int _EMsgShowBulletDiamond = 2;
	private static EMessageShowMode[] values = new EMessageShowMode[3];
	public static final EMessageShowMode EMsgShowNormal = new EMessageShowMode(0, _EMsgShowNormal, "EMsgShowNormal");
	public static final EMessageShowMode EMsgShowBulletFree = new EMessageShowMode(1, _EMsgShowBulletFree, "EMsgShowBulletFree");
	public static final EMessageShowMode EMsgShowBulletDiamond = new EMessageShowMode(2, _EMsgShowBulletDiamond, "EMsgShowBulletDiamond");
	public int value()
	{
		return this.value;
	}
	
	public static EMessageShowMode convert(int value)
	{
		for (int i = 0; i < values.length; ++i)
		{
			if (values[i].value() == value)
				return values[i];
		}
		
		return null;
	}
	
	/**
	 * Matches the exact, case-sensitive name returned by toString, so convert("EMsgShowNormal")
	 * works, but "emsgshownormal" or null returns null.
	 */
	public static EMessageShowMode convert(String str)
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
	
	private EMessageShowMode(int index, int value, String name)
	{
		this.name = name;
		this.value = value;
		values[index] = this;
	}
	
	private String name = new String();
	
	private int value;
}
