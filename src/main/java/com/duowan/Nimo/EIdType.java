/*
 * Enum-like type with two instances, kUserId (code 1) and kGuid (code 2). The private constructor
 * registers each one in __values at its own index, and convert looks an instance up by code or by
 * name, returning null when none matches.
 */
package com.duowan.Nimo;

public final class EIdType {
    public static final int _kGuid = 2;
    public static final int _kUserId = 1;
    private static EIdType[] __values = new EIdType[2];
    /**
     * The slot index differs from the code here: kGuid sits in slot 1 but has code 2. That is why
     * convert(int) compares value() and never uses the index.
     */
    public static final EIdType kGuid = new EIdType(1, 2, "kGuid");
    public static final EIdType kUserId = new EIdType(0, 1, "kUserId");
    private String __T;
    private int __value;

    private EIdType(int index, int value, String T) {
        this.__T = new String();
        this.__T = T;
        this.__value = value;
        __values[index] = this;
    }

    public static EIdType convert(int value) {
        int i = 0;
        while (i < __values.length) {
            if (__values[i].value() == value) {
                return __values[i];
            }
            i++;
        }
        return null;
    }

    public static EIdType convert(String T) {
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
