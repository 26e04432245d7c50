/*
 * Defines four account type constants with codes 1 to 4 and their names. Construction fills a
 * static array in declaration order. Both convert overloads walk that array and return the first
 * instance whose code or name matches, or null.
 */
package com.duowan.Show;

public final class ENearbyUserAccountType 
{
	public static final int _E_NEARBYUSERACCOUNT_FACEBOOK = 1;
	public static final int _E_NEARBYUSERACCOUNT_INSTAGRAM = 2;
	public static final int _E_NEARBYUSERACCOUNT_TWITTER = 3;
	public static final int _E_NEARBYUSERACCOUNT_WHATSAPP = 4;
	/**
	 * Sized to the four instances below. Adding a constant without raising this length makes its
	 * constructor write past the end and fail class initialization.
	 */
	private static ENearbyUserAccountType[] values = new ENearbyUserAccountType[4];
	public static final ENearbyUserAccountType E_NEARBYUSERACCOUNT_FACEBOOK = new ENearbyUserAccountType(0, _E_NEARBYUSERACCOUNT_FACEBOOK, "E_NEARBYUSERACCOUNT_FACEBOOK");
	public static final ENearbyUserAccountType E_NEARBYUSERACCOUNT_INSTAGRAM = new ENearbyUserAccountType(1, _E_NEARBYUSERACCOUNT_INSTAGRAM, "E_NEARBYUSERACCOUNT_INSTAGRAM");
	public static final ENearbyUserAccountType E_NEARBYUSERACCOUNT_TWITTER = new ENearbyUserAccountType(2, _E_NEARBYUSERACCOUNT_TWITTER, "E_NEARBYUSERACCOUNT_TWITTER");
	public static final ENearbyUserAccountType E_NEARBYUSERACCOUNT_WHATSAPP = new ENearbyUserAccountType(3, _E_NEARBYUSERACCOUNT_WHATSAPP, "E_NEARBYUSERACCOUNT_WHATSAPP");
	public int value()
	{
		return this.value;
	}
	
	public static ENearbyUserAccountType convert(int value)
	{
		for (int i = 0; i < values.length; ++i)
		{
			if (values[i].value() == value)
				return values[i];
		}
		
		return null;
	}
	
	/**
	 * The stored name is the receiver of equals, so a null argument finds no match and returns
	 * null instead of throwing.
	 */
	public static ENearbyUserAccountType convert(String str)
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
	
	private ENearbyUserAccountType(int index, int value, String name)
	{
		this.name = name;
		this.value = value;
		values[index] = this;
	}
	
	private String name = new String();
	
	private int value;
}
