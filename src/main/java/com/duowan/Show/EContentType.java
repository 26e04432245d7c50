/*
 * A fixed set of content-type constants, each pairing an int wire value with its name. The four
 * instances register themselves in a private array that both convert methods scan.
 */
package com.duowan.Show;

/**
 * 内容类型
 */
public final class EContentType {
	public static final int _HotLive = 1;
	public static final int _Follow = 2;
	public static final int _PeopleNearBy = 3;
	public static final int _Moment = 4;

	// must be initialized before the instances below, whose constructors register themselves here
	private static EContentType[] __values = new EContentType[4];

	public static final EContentType HotLive = new EContentType(0, _HotLive, "HotLive");
	public static final EContentType Follow = new EContentType(1, _Follow, "Follow");
	public static final EContentType PeopleNearBy = new EContentType(2, _PeopleNearBy, "PeopleNearBy");
	public static final EContentType Moment = new EContentType(3, _Moment, "Moment");

	public int value() {
		return __value;
	}

	/**
	 * Scans by value. Values run from 1 to 4, so convert(3) gives PeopleNearBy while convert(0)
	 * finds nothing and returns null.
	 */
	public static EContentType convert(int value) {
		for (int i = 0; i < __values.length; i++) {
			if (__values[i].value() == value) {
				return __values[i];
			}
		}
		return null;
	}

	/**
	 * The name match is case-sensitive, and an unknown or null name returns null.
	 */
	public static EContentType convert(String name) {
		for (int i = 0; i < __values.length; i++) {
			if (__values[i].toString().equals(name)) {
				return __values[i];
			}
		}
		return null;
	}

	public String toString() {
		return __T;
	}

	private EContentType(int index, int value, String s) {
		__T = s;
		__value = value;
		__values[index] = this;
	}

	private String __T = new String();
	private int __value;
}
