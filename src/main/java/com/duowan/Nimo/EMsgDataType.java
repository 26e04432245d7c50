/*
 * Single-instance enum-like type: EMSGDATATYPE_COMM, with code 0, is the only entry in the
 * one-slot __values array. convert(0) or convert("EMSGDATATYPE_COMM") returns it, and any other
 * code or name yields null.
 */
package com.duowan.Nimo;

public final class EMsgDataType {
    public static final int _EMSGDATATYPE_COMM = 0;
    /**
     * The array is sized exactly to the number of constants. Adding a constant requires raising
     * this size, or the constructor throws ArrayIndexOutOfBoundsException.
     */
    private static EMsgDataType[] __values = new EMsgDataType[1];
    public static final EMsgDataType EMSGDATATYPE_COMM = new EMsgDataType(0, 0, "EMSGDATATYPE_COMM");
    private String __T;
    private int __value;

    private EMsgDataType(int index, int value, String T) {
        this.__T = new String();
        this.__T = T;
        this.__value = value;
        __values[index] = this;
    }

    public static EMsgDataType convert(int value) {
        int i = 0;
        while (i < __values.length) {
            if (__values[i].value() == value) {
                return __values[i];
            }
            i++;
        }
        return null;
    }

    public static EMsgDataType convert(String T) {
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
