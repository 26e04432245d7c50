/*
 * Defines three report type constants with codes 1 to 3, kept in a static array that is filled
 * during class initialization and searched by both convert overloads.
 */
package com.duowan.Show;

public final class EReportType 
{
	public static final int _E_MOMENT_REPORT = 1;
	public static final int _E_COMMENT_REPORT = 2;
	public static final int _E_PHOTO_REPORT = 3;
	private static EReportType[] values = new EReportType[3];
	/**
	 * Slot and code differ by one here: E_MOMENT_REPORT sits in slot 0, but value() returns 1.
	 */
	public static final EReportType E_MOMENT_REPORT = new EReportType(0, _E_MOMENT_REPORT, "E_MOMENT_REPORT");
	public static final EReportType E_COMMENT_REPORT = new EReportType(1, _E_COMMENT_REPORT, "E_COMMENT_REPORT");
	public static final EReportType E_PHOTO_REPORT = new EReportType(2, _E_PHOTO_REPORT, "E_PHOTO_REPORT");
	public int value()
	{
		return this.value;
	}
	
	/**
	 * A code of 0 is not defined and returns null.
	 */
	public static EReportType convert(int value)
	{
		for (int i = 0; i < values.length; ++i)
		{
			if (values[i].value() == value)
				return values[i];
		}
		
		return null;
	}
	
	public static EReportType convert(String str)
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
	
	private EReportType(int index, int value, String name)
	{
		this.name = name;
		this.value = value;
		values[index] = this;
	}
	
	private String name = new String();
	
	private int value;
}
