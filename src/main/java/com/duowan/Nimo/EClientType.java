package com.duowan.Nimo;

/**
 * Client platform codes; the wire values go in steps of 100 and are not the array indices.
 */
public final class EClientType {
    public static final int _ClientTypeIos = 100;

    public static final int _ClientTypeAndroid = 200;

    public static final int _ClientTypeWinPhone = 300;

    public static final int _ClientTypePc = 400;

    public static final int _ClientTypeWeb = 500;

    // all enumerators, indexed by declaration order
    private static EClientType[] __values = new EClientType[5];

    /**
     * Index and value differ, so for example ClientTypePc sits at index 3 with value 400.
     */
    public static final EClientType ClientTypeIos = new EClientType(0, _ClientTypeIos, "ClientTypeIos");
    public static final EClientType ClientTypeAndroid = new EClientType(1, _ClientTypeAndroid, "ClientTypeAndroid");
    public static final EClientType ClientTypeWinPhone = new EClientType(2, _ClientTypeWinPhone, "ClientTypeWinPhone");
    public static final EClientType ClientTypePc = new EClientType(3, _ClientTypePc, "ClientTypePc");
    public static final EClientType ClientTypeWeb = new EClientType(4, _ClientTypeWeb, "ClientTypeWeb");

    // private so that instances are only created by the static fields above
    private EClientType(final int index, final int value, final String name) {
        this.__name = name;
        this.value = value;
        __values[index] = this;
    }

    // return the corresponding enumerator instance by its internal value
    public static EClientType convert(final int val) {
        // Matches on value, not index, so convert(3) gives null while convert(400) gives
        // ClientTypePc.
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].value() == val) {
                return __values[i];
            }
        }
        return null;
    }

    // return the corresponding enumerator instance by its name
    public static EClientType convert(final String name) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].toString().equals(name)) {
                return __values[i];
            }
        }
        return null;
    }

    // return the value saved in the corresponding enumerator
    public int value() {
        return this.value;
    }

    // return the name saved in the corresponding enumerator
    @Override
    public String toString() {
        return this.__name;
    }

    private int value;

    // name is set private and then only be visible via toString()
    private String __name = new String();
}
