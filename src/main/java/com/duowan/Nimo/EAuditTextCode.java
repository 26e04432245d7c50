package com.duowan.Nimo;

/**
 * Result codes from text auditing; 0 is success and 1 to 6 are failure reasons.
 */
public final class EAuditTextCode {
    public static final int _kAuditTextSuccess = 0;

    public static final int _kAuditTextIllClient = 1;

    public static final int _kAuditTextUrlFailed = 2;

    public static final int _kAuditTextRepeated = 3;

    public static final int _kAuditTextIllWord = 4;

    public static final int _kAuditTextBan = 5;

    public static final int _kAuditTextCD = 6;

    // all enumerators, indexed by declaration order
    private static EAuditTextCode[] __values = new EAuditTextCode[7];

    /**
     * Each constant's index and value agree, so __values[i] has value i, but convert does not rely
     * on that.
     */
    public static final EAuditTextCode kAuditTextSuccess = new EAuditTextCode(0, _kAuditTextSuccess,
            "kAuditTextSuccess");
    public static final EAuditTextCode kAuditTextIllClient = new EAuditTextCode(1, _kAuditTextIllClient,
            "kAuditTextIllClient");
    public static final EAuditTextCode kAuditTextUrlFailed = new EAuditTextCode(2, _kAuditTextUrlFailed,
            "kAuditTextUrlFailed");
    public static final EAuditTextCode kAuditTextRepeated = new EAuditTextCode(3, _kAuditTextRepeated,
            "kAuditTextRepeated");
    public static final EAuditTextCode kAuditTextIllWord = new EAuditTextCode(4, _kAuditTextIllWord,
            "kAuditTextIllWord");
    public static final EAuditTextCode kAuditTextBan = new EAuditTextCode(5, _kAuditTextBan, "kAuditTextBan");
    public static final EAuditTextCode kAuditTextCD = new EAuditTextCode(6, _kAuditTextCD, "kAuditTextCD");

    // private so that instances are only created by the static fields above
    private EAuditTextCode(final int index, final int value, final String name) {
        this.__name = name;
        this.value = value;
        __values[index] = this;
    }

    // return the corresponding enumerator instance by its internal value
    public static EAuditTextCode convert(final int val) {
        // Returns null for any code outside 0 to 6, including codes added on the server side
        // later.
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].value() == val) {
                return __values[i];
            }
        }
        return null;
    }

    // return the corresponding enumerator instance by its name
    public static EAuditTextCode convert(final String name) {
        // The name match is case-sensitive and a null name gives null.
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
