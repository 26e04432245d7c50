/*
 * Enum-like type with two session kinds, EAssit (code 1) and ESysNotify (code 2), which the
 * private constructor stores in __values at slots 0 and 1. convert maps a code or a name to the
 * shared instance and returns null for anything else, including code 0.
 */
package com.duowan.Nimo;

public final class ESessionType {
    public static final int _EAssit = 1;
    public static final int _ESysNotify = 2;
    private static ESessionType[] __values = new ESessionType[2];
    public static final ESessionType EAssit = new ESessionType(0, 1, "EAssit");
    public static final ESessionType ESysNotify = new ESessionType(1, 2, "ESysNotify");
    private String __T;
    private int __value;

    private ESessionType(int index, int value, String T) {
        this.__T = new String();
        this.__T = T;
        this.__value = value;
        __values[index] = this;
    }

    /**
     * Here the slot is one less than the code, so the lookup compares value() instead of indexing
     * __values directly. For example, convert(2) returns the instance in slot 1.
     */
    public static ESessionType convert(int value) {
        int i = 0;
        while (i < __values.length) {
            if (__values[i].value() == value) {
                return __values[i];
            }
            i++;
        }
        return null;
    }

    public static ESessionType convert(String T) {
        int i = 0;
        while (i < __values.length) {
            if (__values[i].toString().equals(T)) {
                return __values[i];
            }
            i++;
        }
        return null;
    }

    public int value() {
        return this.__value;
    }

    public String toString() {
        return this.__T;
    }
}
