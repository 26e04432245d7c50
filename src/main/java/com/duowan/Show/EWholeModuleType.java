/*
 * Defines six module kinds with wire values 1 to 6, each stored in __values at slot value minus
 * one, and convert finds a constant by value or by name. Three constants are built in field
 * initializers and three in the static block. Java runs both in textual order, so all six slots
 * are filled before any outside call to convert.
 */
package com.duowan.Show;

public final class EWholeModuleType {

    private static EWholeModuleType[] __values = new EWholeModuleType[6];
    public static final int _Content = 5;
    public static final int _Follow = 2;
    public static final int _HotLive = 4;
    public static final int _HotPicture = 1;
    public static final int _PeopleNearBy = 3;
    public static final int _VoiceLive = 6;
    public static final EWholeModuleType Content = new EWholeModuleType(4, 5, "Content");
    public static final EWholeModuleType Follow = new EWholeModuleType(1, 2, "Follow");
    public static final EWholeModuleType HotLive;
    public static final EWholeModuleType HotPicture;
    public static final EWholeModuleType PeopleNearBy;
    public static final EWholeModuleType VoiceLive = new EWholeModuleType(5, 6, "VoiceLive");
    private String __T = new String();
    private int __value;

    public static EWholeModuleType convert(int i) {
        int index = 0;
        while (index < __values.length) {
            // There is no null check here, so the lookup depends on all six slots being filled.
            // convert(4) returns HotLive from slot 3, and an unknown value returns null.
            if (__values[index].value() != i) {
                index++;
            } else {
                return __values[index];
            }
        }
        return null;
    }

    public static EWholeModuleType convert(String str) {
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

    static {
        // This block runs after __values exists, since it follows that field's initializer in
        // textual order.
        HotLive = new EWholeModuleType(3, 4, "HotLive");
        PeopleNearBy = new EWholeModuleType(2, 3, "PeopleNearBy");
        HotPicture = new EWholeModuleType(0, 1, "HotPicture");
    }

    private EWholeModuleType(int i, int __v, String s) {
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
