/*
 * Defines five topic kinds, each pairing a wire integer from 1 to 5 with a name, and convert finds
 * a constant by either one. The private constructor stores each constant in __values at the slot
 * given by its first argument, which fills slots 0 to 4.
 */
package com.duowan.Show;

public final class ETopicType {
    /**
     * This field is declared before the constants because static fields initialize in textual
     * order and each constructor writes into this array.
     */
    private static ETopicType[] __values = new ETopicType[5];
    public static final int _kCountry = 2;
    public static final int _kCountryLang = 5;
    public static final int _kLang = 4;
    public static final int _kPlatform = 3;
    public static final int _kRoom = 1;
    public static final ETopicType kCountry = new ETopicType(1, 2, "kCountry");
    public static final ETopicType kCountryLang = new ETopicType(4, 5, "kCountryLang");
    public static final ETopicType kLang = new ETopicType(3, 4, "kLang");
    public static final ETopicType kPlatform = new ETopicType(2, 3, "kPlatform");
    public static final ETopicType kRoom = new ETopicType(0, 1, "kRoom");
    private String __T = new String();
    private int __value;

    public static ETopicType convert(int i) {
        int index = 0;
        while (index < __values.length) {
            // The loop has no null check, so it relies on every slot being filled. For example,
            // convert(4) returns kLang from slot 3, and a value no constant carries returns null.
            if (__values[index].value() != i) {
                index++;
            } else {
                return __values[index];
            }
        }
        return null;
    }

    public static ETopicType convert(String str) {
        int i = 0;
        while (i < __values.length) {
            if (!__values[i].toString().equals(str)) {
                i++;
            } else {
                return __values[i];
            }
        }
        return null;
    }

    private ETopicType(int i, int __v, String s) {
        this.__T = s;
        this.__value = __v;
        __values[i] = this;
    }

    public int value() {
        return this.__value;
    }

    public String toString() {
        return this.__T;
    }
}
