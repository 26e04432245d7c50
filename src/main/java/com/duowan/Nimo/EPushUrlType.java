/*
 * Enum-like type with two push URL kinds, EPUSH_APP (code 0) and EPUSH_OBS (code 1). The private
 * constructor registers them in __values at slots equal to their codes. convert maps a code, or
 * the exact case-sensitive name, back to the shared instance and returns null otherwise.
 */
package com.duowan.Nimo;

public final class EPushUrlType {
    public static final int _EPUSH_APP = 0;
    public static final int _EPUSH_OBS = 1;
    private static EPushUrlType[] __values = new EPushUrlType[2];
    public static final EPushUrlType EPUSH_APP = new EPushUrlType(0, 0, "EPUSH_APP");
    public static final EPushUrlType EPUSH_OBS = new EPushUrlType(1, 1, "EPUSH_OBS");
    private String __T;
    private int __value;

    private EPushUrlType(int index, int value, String T) {
        this.__T = new String();
        this.__T = T;
        this.__value = value;
        __values[index] = this;
    }

    public static EPushUrlType convert(int value) {
        int i = 0;
        while (i < __values.length) {
            if (__values[i].value() == value) {
                return __values[i];
            }
            i++;
        }
        return null;
    }

    /**
     * Matching uses String.equals, so "epush_app" does not match. A null argument returns null,
     * because equals(null) is false for every stored name.
     */
    public static EPushUrlType convert(String T) {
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
