/*
 * Defines a fixed set of twelve message data type constants, each pairing an int code from 0 to 11
 * with its own name. Each instance's private constructor registers it in the shared static values
 * array at the given slot. convert(int) and convert(String) scan that array to map a code or a
 * name back to the instance, and value() and toString() go the other way.
 */
package com.duowan.Show;

public final class EIMMsgDataType 
{
	public static final int _EIMMSGDATATYPE_COMM = 0;
	public static final int _EIMMSGDATATYPE_SYS = 1;
	public static final int _EIMMSGDATATYPE_PIC = 2;
	public static final int _EIMMSGDATATYPE_VIDEO = 3;
	public static final int _EIMMSGDATATYPE_SAYHI = 4;
	public static final int _EIMMSGDATATYPE_SESSIONNOTIFY = 5;
	public static final int _EIMMSGDATATYPE_SHARE = 6;
	public static final int _EIMMSGDATATYPE_VIEW = 7;
	public static final int _EIMMSGDATATYPE_FOLLOW = 8;
	public static final int _EIMMSGDATATYPE_FAVOR = 9;		// 收藏
	public static final int _EIMMSGDATATYPE_COMMENT = 10;	// 评论
	public static final int _EIMMSGDATATYPE_TIPS = 11;
	/**
	 * This must stay declared above the instances, because static initializers run top to bottom
	 * and the constructors below store into this array; moving it after them would leave it null.
	 * Its length must equal the number of instances: an extra instance throws during class
	 * initialization, and an unfilled slot makes convert fail on a null entry.
	 */
	private static EIMMsgDataType[] values = new EIMMsgDataType[12];
	public static final EIMMsgDataType EIMMSGDATATYPE_COMM = new EIMMsgDataType(0, _EIMMSGDATATYPE_COMM, "EIMMSGDATATYPE_COMM");
	public static final EIMMsgDataType EIMMSGDATATYPE_SYS = new EIMMsgDataType(1, _EIMMSGDATATYPE_SYS, "EIMMSGDATATYPE_SYS");
	public static final EIMMsgDataType EIMMSGDATATYPE_PIC = new EIMMsgDataType(2, _EIMMSGDATATYPE_PIC, "EIMMSGDATATYPE_PIC");
	public static final EIMMsgDataType EIMMSGDATATYPE_VIDEO = new EIMMsgDataType(3, _EIMMSGDATATYPE_VIDEO, "EIMMSGDATATYPE_VIDEO");
	public static final EIMMsgDataType EIMMSGDATATYPE_SAYHI = new EIMMsgDataType(4, _EIMMSGDATATYPE_SAYHI, "EIMMSGDATATYPE_SAYHI");
	public static final EIMMsgDataType EIMMSGDATATYPE_SESSIONNOTIFY = new EIMMsgDataType(5, _EIMMSGDATATYPE_SESSIONNOTIFY, "EIMMSGDATATYPE_SESSIONNOTIFY");
	public static final EIMMsgDataType EIMMSGDATATYPE_SHARE = new EIMMsgDataType(6, _EIMMSGDATATYPE_SHARE, "EIMMSGDATATYPE_SHARE");
	public static final EIMMsgDataType EIMMSGDATATYPE_VIEW = new EIMMsgDataType(7, _EIMMSGDATATYPE_VIEW, "EIMMSGDATATYPE_VIEW");
	public static final EIMMsgDataType EIMMSGDATATYPE_FOLLOW = new EIMMsgDataType(8, _EIMMSGDATATYPE_FOLLOW, "EIMMSGDATATYPE_FOLLOW");
	public static final EIMMsgDataType EIMMSGDATATYPE_FAVOR = new EIMMsgDataType(9, _EIMMSGDATATYPE_FAVOR, "EIMMSGDATATYPE_FAVOR");
	public static final EIMMsgDataType EIMMSGDATATYPE_COMMENT = new EIMMsgDataType(10, _EIMMSGDATATYPE_COMMENT, "EIMMSGDATATYPE_COMMENT");
	public static final EIMMsgDataType EIMMSGDATATYPE_TIPS = new EIMMsgDataType(11, _EIMMSGDATATYPE_TIPS, "EIMMSGDATATYPE_TIPS");
	public int value()
	{
		return this.value;
	}
	
	/**
	 * Linear scan by code. Here every code equals its slot, so convert(10) returns
	 * EIMMSGDATATYPE_COMMENT, while an unknown code such as 12 or -1 returns null.
	 */
	public static EIMMsgDataType convert(int value)
	{
		for (int i = 0; i < values.length; ++i)
		{
			if (values[i].value() == value)
				return values[i];
		}
		
		return null;
	}
	
	public static EIMMsgDataType convert(String str)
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
	
	private EIMMsgDataType(int index, int value, String name)
	{
		this.name = name;
		this.value = value;
		values[index] = this;
	}
	
	private String name = new String();
	
	private int value;
}
