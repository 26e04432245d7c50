/*
 * Defines six report result constants with codes 0 to 5. Each constructor stores its instance in
 * the static values array at its slot, which here equals its code. The two convert methods search
 * that array to recover an instance from a received code or from the name given by toString.
 */
package com.duowan.Show;

public final class EReportResult 
{
	public static final int _E_REPORT_SUCCESS = 0;
	public static final int _E_REPORT_NO_MOMENT = 1;
	public static final int _E_REPORT_NO_COMMMENT = 2;
	public static final int _E_REPORT_NO_PHOTO = 3;
	public static final int _E_REPORT_WRONG_DATA = 4;
	public static final int _E_REPORT_NO_NET = 5;
	private static EReportResult[] values = new EReportResult[6];
	public static final EReportResult E_REPORT_SUCCESS = new EReportResult(0, _E_REPORT_SUCCESS, "E_REPORT_SUCCESS");
	public static final EReportResult E_REPORT_NO_MOMENT = new EReportResult(1, _E_REPORT_NO_MOMENT, "E_REPORT_NO_MOMENT");
	public static final EReportResult E_REPORT_NO_COMMMENT = new EReportResult(2, _E_REPORT_NO_COMMMENT, "E_REPORT_NO_COMMMENT");
	public static final EReportResult E_REPORT_NO_PHOTO = new EReportResult(3, _E_REPORT_NO_PHOTO, "E_REPORT_NO_PHOTO");
	public static final EReportResult E_REPORT_WRONG_DATA = new EReportResult(4, _E_REPORT_WRONG_DATA, "E_REPORT_WRONG_DATA");
	public static final EReportResult E_REPORT_NO_NET = new EReportResult(5, _E_REPORT_NO_NET, "E_REPORT_NO_NET");
	public int value()
	{
		return this.value;
	}
	
	/**
	 * An unrecognised code such as 6 returns null rather than any default result, so null must be
	 * handled separately from the six defined results.
	 */
	public static EReportResult convert(int value)
	{
		for (int i = 0; i < values.length; ++i)
		{
			if (values[i].value() == value)
				return values[i];
		}
		
		return null;
	}
	
	public static EReportResult convert(String str)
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
	
	private EReportResult(int index, int value, String name)
	{
		this.name = name;
		this.value = value;
		values[index] = this;
	}
	
	private String name = new String();
	
	private int value;
}
