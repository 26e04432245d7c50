/*
 * A fixed set of gift payment types, each pairing an int code with its name. The four instances
 * register by index in a private array that the convert methods search linearly.
 */
package com.duowan.Show;

/**
 * 礼物支付类型
 */
public final class EGiftConsumType {
	public static final int _EGIFT_CONSUM_TYPE_DEFAULT = 0;
	public static final int _EGIFT_CONSUM_TYPE_GOLD = 1;
	public static final int _EGIFT_CONSUM_TYPE_VDIAMOND_V = 2;
	public static final int _EGIFT_CONSUM_TYPE_MIX_DIAMOND = 3;

	// must be initialized before the instances below, whose constructors register themselves here
	private static EGiftConsumType[] __values = new EGiftConsumType[4];

	public static final EGiftConsumType EGIFT_CONSUM_TYPE_DEFAULT = new EGiftConsumType(0, _EGIFT_CONSUM_TYPE_DEFAULT, "EGIFT_CONSUM_TYPE_DEFAULT");
	public static final EGiftConsumType EGIFT_CONSUM_TYPE_GOLD = new EGiftConsumType(1, _EGIFT_CONSUM_TYPE_GOLD, "EGIFT_CONSUM_TYPE_GOLD");
	public static final EGiftConsumType EGIFT_CONSUM_TYPE_VDIAMOND_V = new EGiftConsumType(2, _EGIFT_CONSUM_TYPE_VDIAMOND_V, "EGIFT_CONSUM_TYPE_VDIAMOND_V");
	public static final EGiftConsumType EGIFT_CONSUM_TYPE_MIX_DIAMOND = new EGiftConsumType(3, _EGIFT_CONSUM_TYPE_MIX_DIAMOND, "EGIFT_CONSUM_TYPE_MIX_DIAMOND");

	public int value() {
		return __value;
	}

	/**
	 * Here the value and the index coincide, both running from 0 to 3. So convert(0) returns
	 * EGIFT_CONSUM_TYPE_DEFAULT and convert(4) returns null.
	 */
	public static EGiftConsumType convert(int value) {
		for (int i = 0; i < __values.length; i++) {
			if (__values[i].value() == value) {
				return __values[i];
			}
		}
		return null;
	}

	/**
	 * Matches the exact constant name, case-sensitively. No match gives null.
	 */
	public static EGiftConsumType convert(String name) {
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

	/**
	 * The index decides the array slot, so a new constant needs the next free index and a larger
	 * array size.
	 */
	private EGiftConsumType(int index, int value, String s) {
		__T = s;
		__value = value;
		__values[index] = this;
	}

	private String __T = new String();
	private int __value;
}
