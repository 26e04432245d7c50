/*
 * Three gift display types, each pairing a code from 1001 upward with its name. The constructor
 * stores each instance in a private array that convert searches.
 */
package com.duowan.Show;

/**
 * 礼物展示类型
 */
public final class EGiftTDisplayType {
	public static final int _EGIFT_DISPLAY_TYPE_EXPLOSION_SCREEN = 1001;
	public static final int _EGIFT_DISPLAY_TYPE_BANNER = 1002;
	public static final int _EGIFT_DISPLAY_FULL_SCREEN = 1003;

	// must be initialized before the instances below, whose constructors register themselves here
	private static EGiftTDisplayType[] __values = new EGiftTDisplayType[3];

	public static final EGiftTDisplayType EGIFT_DISPLAY_TYPE_EXPLOSION_SCREEN = new EGiftTDisplayType(0, _EGIFT_DISPLAY_TYPE_EXPLOSION_SCREEN, "EGIFT_DISPLAY_TYPE_EXPLOSION_SCREEN");
	public static final EGiftTDisplayType EGIFT_DISPLAY_TYPE_BANNER = new EGiftTDisplayType(1, _EGIFT_DISPLAY_TYPE_BANNER, "EGIFT_DISPLAY_TYPE_BANNER");
	public static final EGiftTDisplayType EGIFT_DISPLAY_FULL_SCREEN = new EGiftTDisplayType(2, _EGIFT_DISPLAY_FULL_SCREEN, "EGIFT_DISPLAY_FULL_SCREEN");

	public int value() {
		return __value;
	}

	/**
	 * Searches by code, not by index. convert(1002) gives EGIFT_DISPLAY_TYPE_BANNER, while
	 * convert(1) returns null.
	 */
	public static EGiftTDisplayType convert(int value) {
		for (int i = 0; i < __values.length; i++) {
			if (__values[i].value() == value) {
				return __values[i];
			}
		}
		return null;
	}

	/**
	 * An exact, case-sensitive name match. Anything else yields null.
	 */
	public static EGiftTDisplayType convert(String name) {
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

	private EGiftTDisplayType(int index, int value, String s) {
		__T = s;
		__value = value;
		__values[index] = this;
	}

	/**
	 * __T starts as an empty string, but the only constructor replaces it with the given name.
	 */
	private String __T = new String();
	private int __value;
}
