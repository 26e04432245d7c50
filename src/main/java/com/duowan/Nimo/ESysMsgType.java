/*
 * Enum-like catalogue of twenty system message codes, numbered 1 to 21 with 6 unused. They cover
 * account changes, forbids, currency grants and deductions, resets and commission changes. The
 * private constructor writes each instance into __values at its own index, and the two convert
 * methods scan that array to turn a wire code or a name back into the shared instance, or null
 * when nothing matches. Because each code has exactly one instance, callers can compare them with
 * ==.
 */
package com.duowan.Nimo;

public final class ESysMsgType {
    public static final int _kBindPhone = 2;
    public static final int _kChangePswd = 1;
    public static final int _kCoAnchorCommissionChg = 20;
    public static final int _kCoCommissionChg = 21;
    public static final int _kCommissionChg = 14;
    public static final int _kDiamondDeduct = 11;
    public static final int _kDiamondGrant = 10;
    public static final int _kGM = 7;
    public static final int _kGemDeduct = 13;
    public static final int _kGemGrant = 12;
    public static final int _kGemToCommission = 19;
    public static final int _kGoldDeduct = 9;
    public static final int _kGoldGrant = 8;
    public static final int _kLiveForbid = 5;
    public static final int _kPlatForbid = 3;
    public static final int _kResetIcon = 16;
    public static final int _kResetLiveNotice = 17;
    public static final int _kResetName = 15;
    public static final int _kResetRoomName = 18;
    public static final int _kRoomForbid = 4;
    /**
     * Slots 0–19 are each filled once. For codes 1–5 the slot is the code minus 1. From kGM (code
     * 7, slot 5) onward it is the code minus 2, because no constant uses code 6.
     */
    private static ESysMsgType[] __values = new ESysMsgType[20];
    public static final ESysMsgType kBindPhone = new ESysMsgType(1, 2, "kBindPhone");
    public static final ESysMsgType kChangePswd = new ESysMsgType(0, 1, "kChangePswd");
    public static final ESysMsgType kCoAnchorCommissionChg = new ESysMsgType(18, 20, "kCoAnchorCommissionChg");
    public static final ESysMsgType kCoCommissionChg = new ESysMsgType(19, 21, "kCoCommissionChg");
    public static final ESysMsgType kCommissionChg = new ESysMsgType(12, 14, "kCommissionChg");
    public static final ESysMsgType kDiamondDeduct = new ESysMsgType(9, 11, "kDiamondDeduct");
    public static final ESysMsgType kDiamondGrant = new ESysMsgType(8, 10, "kDiamondGrant");
    public static final ESysMsgType kGM = new ESysMsgType(5, 7, "kGM");
    public static final ESysMsgType kGemDeduct = new ESysMsgType(11, 13, "kGemDeduct");
    public static final ESysMsgType kGemGrant = new ESysMsgType(10, 12, "kGemGrant");
    public static final ESysMsgType kGemToCommission = new ESysMsgType(17, 19, "kGemToCommission");
    public static final ESysMsgType kGoldDeduct = new ESysMsgType(7, 9, "kGoldDeduct");
    public static final ESysMsgType kGoldGrant = new ESysMsgType(6, 8, "kGoldGrant");
    public static final ESysMsgType kLiveForbid = new ESysMsgType(4, 5, "kLiveForbid");
    public static final ESysMsgType kPlatForbid = new ESysMsgType(2, 3, "kPlatForbid");
    public static final ESysMsgType kResetIcon = new ESysMsgType(14, 16, "kResetIcon");
    public static final ESysMsgType kResetLiveNotice = new ESysMsgType(15, 17, "kResetLiveNotice");
    public static final ESysMsgType kResetName = new ESysMsgType(13, 15, "kResetName");
    public static final ESysMsgType kResetRoomName = new ESysMsgType(16, 18, "kResetRoomName");
    public static final ESysMsgType kRoomForbid = new ESysMsgType(3, 4, "kRoomForbid");
    private String __T;
    private int __value;

    private ESysMsgType(int index, int value, String T) {
        this.__T = new String();
        this.__T = T;
        this.__value = value;
        __values[index] = this;
    }

    /**
     * For example, convert(6) tries all twenty slots and returns null, while convert(21) matches
     * kCoCommissionChg in slot 19.
     */
    public static ESysMsgType convert(int value) {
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
     * This is an exact, case-sensitive match against the name passed to the constructor; for
     * example, "kGM" yields the instance with code 7.
     */
    public static ESysMsgType convert(String T) {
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
