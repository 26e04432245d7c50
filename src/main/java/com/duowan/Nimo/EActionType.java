package com.duowan.Nimo;

/**
 * Hand-built enum pairing each name with an int wire value; index and value happen to coincide
 * here.
 */
public final class EActionType {
    public static final int _ENoAct = 0;

    public static final int _EJump = 1;

    // all enumerators, indexed by declaration order
    private static EActionType[] __values = new EActionType[2];

    /**
     * These must follow __values, since the constructor stores into it during class
     * initialisation.
     */
    public static final EActionType ENoAct = new EActionType(0, _ENoAct, "ENoAct");
    public static final EActionType EJump = new EActionType(1, _EJump, "EJump");

    // private so that instances are only created by the static fields above
    private EActionType(final int index, final int value, final String name) {
        this.__name = name;
        this.value = value;
        __values[index] = this;
    }

    // return the corresponding enumerator instance by its internal value
    public static EActionType convert(final int val) {
        // A linear scan is fine for two entries; unknown values give null, so callers must check.
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].value() == val) {
                return __values[i];
            }
        }
        return null;
    }

    // return the corresponding enumerator instance by its name
    public static EActionType convert(final String name) {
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
