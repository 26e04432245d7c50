/*
 * Maps the integer codes 0, 1 and 2 to one shared instance each, and maps instances back to their
 * codes, in an enum-like pattern. Each private constructor call stores its instance into the
 * static __values array at the given index. The two convert methods scan that array linearly, one
 * matching by code and one by name, and return null when nothing matches.
 */
package com.duowan.Nimo;

public final class EDecorationViewType {
    public static final int _kDecorationViewTypeCustomized = 0;
    public static final int _kDecorationViewTypeIcon = 2;
    public static final int _kDecorationViewTypeText = 1;
    /**
     * This must be declared before the three constants. Static initializers run in text order, so
     * the array has to exist when each constructor writes into it.
     */
    private static EDecorationViewType[] __values = new EDecorationViewType[3];
    public static final EDecorationViewType kDecorationViewTypeCustomized = new EDecorationViewType(0, 0, "kDecorationViewTypeCustomized");
    public static final EDecorationViewType kDecorationViewTypeIcon = new EDecorationViewType(2, 2, "kDecorationViewTypeIcon");
    public static final EDecorationViewType kDecorationViewTypeText = new EDecorationViewType(1, 1, "kDecorationViewTypeText");
    private String __T;
    private int __value;

    /**
     * index is the slot in __values and value is the wire code. The two may differ in general,
     * although here they match.
     */
    private EDecorationViewType(int index, int value, String T) {
        this.__T = new String();
        this.__T = T;
        this.__value = value;
        __values[index] = this;
    }

    /**
     * For example, convert(2) checks slots 0 and 1, then finds kDecorationViewTypeIcon in slot 2;
     * convert(3) returns null.
     */
    public static EDecorationViewType convert(int value) {
        int i = 0;
        while (i < __values.length) {
            if (__values[i].value() == value) {
                return __values[i];
            }
            i++;
        }
        return null;
    }

    public static EDecorationViewType convert(String T) {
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
