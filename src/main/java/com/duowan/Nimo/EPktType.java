/*
 * Enum-like set of fourteen packet-type codes in three ranges. Codes 100–109 cover login, logout,
 * subscribe, unsubscribe and heartbeat request/response pairs, 201–202 cover unbinding a guid, and
 * 300–301 cover up and down messages. The private constructor registers each instance in __values
 * at its index, and the two convert methods scan that array to map a wire code or a name to the
 * instance, returning null on no match. Each request and its response use consecutive codes, for
 * example kTLoginReq 100 and kTLoginRsp 101.
 */
package com.duowan.Nimo;

public final class EPktType {
    public static final int _kTDownMsg = 301;
    public static final int _kTHeartBeatReq = 108;
    public static final int _kTHeartBeatRsp = 109;
    public static final int _kTLoginReq = 100;
    public static final int _kTLoginRsp = 101;
    public static final int _kTLogoutReq = 102;
    public static final int _kTLogoutRsp = 103;
    public static final int _kTSubReq = 104;
    public static final int _kTSubRsp = 105;
    public static final int _kTUnbindGuidReq = 201;
    public static final int _kTUnbindGuidRsp = 202;
    public static final int _kTUnsubReq = 106;
    public static final int _kTUnsubRsp = 107;
    public static final int _kTUpMsg = 300;
    /**
     * The constants below each use one of the indices 0–13 exactly once. If a slot were left
     * unfilled, convert would hit a null entry and throw NullPointerException when it reached that
     * slot.
     */
    private static EPktType[] __values = new EPktType[14];
    public static final EPktType kTDownMsg = new EPktType(13, 301, "kTDownMsg");
    public static final EPktType kTHeartBeatReq = new EPktType(8, 108, "kTHeartBeatReq");
    public static final EPktType kTHeartBeatRsp = new EPktType(9, 109, "kTHeartBeatRsp");
    public static final EPktType kTLoginReq = new EPktType(0, 100, "kTLoginReq");
    public static final EPktType kTLoginRsp = new EPktType(1, 101, "kTLoginRsp");
    public static final EPktType kTLogoutReq = new EPktType(2, 102, "kTLogoutReq");
    public static final EPktType kTLogoutRsp = new EPktType(3, 103, "kTLogoutRsp");
    public static final EPktType kTSubReq = new EPktType(4, 104, "kTSubReq");
    public static final EPktType kTSubRsp = new EPktType(5, 105, "kTSubRsp");
    public static final EPktType kTUnbindGuidReq = new EPktType(10, 201, "kTUnbindGuidReq");
    public static final EPktType kTUnbindGuidRsp = new EPktType(11, 202, "kTUnbindGuidRsp");
    public static final EPktType kTUnsubReq = new EPktType(6, 106, "kTUnsubReq");
    public static final EPktType kTUnsubRsp = new EPktType(7, 107, "kTUnsubRsp");
    public static final EPktType kTUpMsg = new EPktType(12, 300, "kTUpMsg");
    private String __T;
    private int __value;

    private EPktType(int index, int value, String T) {
        this.__T = new String();
        this.__T = T;
        this.__value = value;
        __values[index] = this;
    }

    /**
     * Linear scan: convert(301) checks slots 0 through 13 and matches kTDownMsg in the last slot.
     * Codes that fall between the ranges, such as 110 or 200, return null.
     */
    public static EPktType convert(int value) {
        int i = 0;
        while (i < __values.length) {
            if (__values[i].value() == value) {
                return __values[i];
            }
            i++;
        }
        return null;
    }

    public static EPktType convert(String T) {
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
