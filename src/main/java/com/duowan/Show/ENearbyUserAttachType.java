/*
 * Defines four attachment type constants with codes 1 to 4. Each is stored by its private
 * constructor into a static array so that convert can map a code or a name back to the shared
 * instance. Because no other instances can be made, the instances can be compared with ==.
 */
package com.duowan.Show;

public final class ENearbyUserAttachType 
{
	public static final int _E_NEARBYUSERATTACH_LIVE = 1;
	public static final int _E_NEARBYUSERATTACH_MOM = 2;
	public static final int _E_NEARBYUSERATTACH_ACCOUNT = 3;
	public static final int _E_NEARBYUSERATTACH_INTRODUCE = 4;
	private static ENearbyUserAttachType[] values = new ENearbyUserAttachType[4];
	public static final ENearbyUserAttachType E_NEARBYUSERATTACH_LIVE = new ENearbyUserAttachType(0, 
		_E_NEARBYUSERATTACH_LIVE, "E_NEARBYUSERATTACH_LIVE");
	public static final ENearbyUserAttachType E_NEARBYUSERATTACH_MOM = new ENearbyUserAttachType(1, 
		_E_NEARBYUSERATTACH_MOM, "E_NEARBYUSERATTACH_MOM");
	public static final ENearbyUserAttachType E_NEARBYUSERATTACH_ACCOUNT = new ENearbyUserAttachType(2, 
		_E_NEARBYUSERATTACH_ACCOUNT, "E_NEARBYUSERATTACH_ACCOUNT");
	public static final ENearbyUserAttachType E_NEARBYUSERATTACH_INTRODUCE = new ENearbyUserAttachType(3, 
		_E_NEARBYUSERATTACH_INTRODUCE, "E_NEARBYUSERATTACH_INTRODUCE");
	public int value()
	{
		return this.value;
	}
	
	/**
	 * Scans the slots in order and returns the first code match. With codes 1 to 4 in slots 0 to
	 * 3, convert(3) yields E_NEARBYUSERATTACH_ACCOUNT after three comparisons, and convert(5)
	 * returns null.
	 */
	public static ENearbyUserAttachType convert(int value)
	{
		for (int i = 0; i < values.length; ++i)
		{
			if (values[i].value() == value)
				return values[i];
		}
		
		return null;
	}
	
	public static ENearbyUserAttachType convert(String str)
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
	
	private ENearbyUserAttachType(int index, int value, String name)
	{
		this.name = name;
		this.value = value;
		values[index] = this;
	}
	
	private String name = new String();
	
	private int value;
}
