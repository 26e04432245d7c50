/*
 * Maps numeric response codes to named singleton objects, in the style of an enum built by hand.
 * Each int constant is the wire value. Each matching instance pairs that value with its name and
 * registers itself at a fixed slot in the static __values table while the class initializes.
 * convert then scans that table to turn a received code or a name back into the shared instance,
 * which toString prints by name.
 */
package com.duowan.Nimo;

/**
 * Final with a private constructor, so the 58 instances declared here are the only ones that
 * exist.
 */
public final class NimoRspCode {
    /**
     * Codes 0 to 7 are general outcomes, and the rest are grouped by hundreds under shared name
     * prefixes, such as 101 to 105, 500 to 523 for PAYRESPCODE and 600 to 609 for USER_BOXTASK.
     * The numbers are not contiguous, so a code cannot be used directly as an index into __values.
     */
    public static final int _kMRC_OK = 0;

    public static final int _kMRC_FAILED = 1;

    public static final int _kMRC_NOTFOUND = 2;

    public static final int _kMRC_UNKNOWN = 3;

    public static final int _kMRC_DB_FAILED = 4;

    public static final int _kMRC_REDIS_FAILED = 5;

    public static final int _kMRC_PARAMETER_ERR = 6;

    public static final int _kMRC_OVERFREQUENCY = 7;

    public static final int _kMRC_AUTH_ERR = 101;

    public static final int _kMRC_INVALID_USER = 102;

    public static final int _kMRC_UDBTOKEN_ERR = 103;

    public static final int _kMRC_UDBTOKEN_EXPIRED = 104;

    public static final int _kMRC_AUTH_UDBBANED = 105;

    public static final int _kMRC_PRESENTER_AUTH_ERR = 201;

    public static final int _kMRC_MASTEROFFLINE = 202;

    public static final int _kMRC_AUTH_FORBID = 203;

    public static final int _kMRC_MESSAGE_BAN = 301;

    public static final int _kMRC_MESSAGE_BLAKLIST = 302;

    public static final int _kMRC_PROP_LIST_OK = 400;

    public static final int _kMRC_PROP_LIST_EXIST = 401;

    public static final int _kMRC_PROP_LIST_NOTEXIST = 402;

    /**
     * The PAYRESPCODE range runs from 500 through 523 with no gaps and has its own success-named
     * value, 500, separate from the general _kMRC_OK of 0.
     */
    public static final int _kMRC_PAYRESPCODE_OK = 500;

    public static final int _kMRC_PAYRESPCODE_CONFIRM = 501;

    public static final int _kMRC_PAYRESPCODE_FAIL = 502;

    public static final int _kMRC_PAYRESPCODE_NOTENOUGHMONEY = 503;

    public static final int _kMRC_PAYRESPCODE_CLOSE = 504;

    public static final int _kMRC_PAYRESPCODE_PAYINFORETURN = 505;

    public static final int _kMRC_PAYRESPCODE_INVAILDTYPE = 506;

    public static final int _kMRC_PAYRESPCODE_OVERLIMIT = 507;

    public static final int _kMRC_PAYRESPCODE_UDB = 508;

    public static final int _kMRC_PAYRESPCODE_ANTIBRUSH = 509;

    public static final int _kMRC_PAYRESPCODE_PARAM = 510;

    public static final int _kMRC_PAYRESPCODE_ACCOUNTDJ = 511;

    public static final int _kMRC_PAYRESPCODE_OVERFREQUENCY = 512;

    public static final int _kMRC_PAYRESPCODE_OVERTOTALLIMIT = 513;

    public static final int _kMRC_PAYRESPCODE_ORDEREXIST = 514;

    public static final int _kMRC_PAYRESPCODE_INBACKLIST = 515;

    public static final int _kMRC_PAYRESPCODE_MYSQL = 516;

    public static final int _kMRC_PAYRESPCODE_REDIS = 517;

    public static final int _kMRC_PAYRESPCODE_UNKNOWN = 518;

    public static final int _kMRC_PAYRESPCODE_SYSTEM_BUSY = 519;

    public static final int _kMRC_PAYRESPCODE_GENORDERFAIL = 520;

    public static final int _kMRC_PAYRESPCODE_PROPSTATUS = 521;

    public static final int _kMRC_PAYRESPCODE_PAYHTTPTIMEOUT = 522;

    public static final int _kMRC_PAYRESPCODE_PRESENTERWRONG = 523;

    public static final int _kMRC_USER_NOTROOMER = 600;

    public static final int _kMRC_USER_BOXTASK_STATE = 601;

    public static final int _kMRC_USER_BOXTASK_BOXNOTEXIST = 602;

    public static final int _kMRC_USER_BOXTASK_TIME = 603;

    public static final int _kMRC_USER_BOXTASK_STAT = 604;

    public static final int _kMRC_USER_BOXTASK_GENORDERFAIL = 605;

    public static final int _kMRC_USER_BOXTASK_JSERVER_TIMEOUT = 606;

    public static final int _kMRC_USER_BOXTASK_GETCOINFAIL = 607;

    public static final int _kMRC_USER_BOXTASK_GETCOINF_JSERVERFAIL = 608;

    public static final int _kMRC_USER_BOXTASK_EXCEED_MAXNUM = 609;

    public static final int _kMRC_NO_MATCHROUND = 700;

    public static final int _kMRC_MATCHROUND_ERROR = 701;

    /**
     * Highest code, 800; its instance takes slot 57, the last in the table.
     */
    public static final int _kMRC_MSG_RESENT = 800;

    // Must be initialized before the instances below register themselves in it
    private static NimoRspCode[] __values = new NimoRspCode[58];

    /**
     * Slot indexes run from 0 to 57 in declaration order and differ from the wire code once past
     * 7: kMRC_AUTH_ERR sits at slot 8 but carries 101. Each slot must be unique and below 58, or
     * construction would overwrite an earlier entry or throw during class initialization.
     */
    public static final NimoRspCode kMRC_OK = new NimoRspCode(0, _kMRC_OK, "kMRC_OK");
    public static final NimoRspCode kMRC_FAILED = new NimoRspCode(1, _kMRC_FAILED, "kMRC_FAILED");
    public static final NimoRspCode kMRC_NOTFOUND = new NimoRspCode(2, _kMRC_NOTFOUND, "kMRC_NOTFOUND");
    public static final NimoRspCode kMRC_UNKNOWN = new NimoRspCode(3, _kMRC_UNKNOWN, "kMRC_UNKNOWN");
    public static final NimoRspCode kMRC_DB_FAILED = new NimoRspCode(4, _kMRC_DB_FAILED, "kMRC_DB_FAILED");
    public static final NimoRspCode kMRC_REDIS_FAILED = new NimoRspCode(5, _kMRC_REDIS_FAILED, "kMRC_REDIS_FAILED");
    public static final NimoRspCode kMRC_PARAMETER_ERR = new NimoRspCode(6, _kMRC_PARAMETER_ERR, "kMRC_PARAMETER_ERR");
    public static final NimoRspCode kMRC_OVERFREQUENCY = new NimoRspCode(7, _kMRC_OVERFREQUENCY, "kMRC_OVERFREQUENCY");
    public static final NimoRspCode kMRC_AUTH_ERR = new NimoRspCode(8, _kMRC_AUTH_ERR, "kMRC_AUTH_ERR");
    public static final NimoRspCode kMRC_INVALID_USER = new NimoRspCode(9, _kMRC_INVALID_USER, "kMRC_INVALID_USER");
    public static final NimoRspCode kMRC_UDBTOKEN_ERR = new NimoRspCode(10, _kMRC_UDBTOKEN_ERR, "kMRC_UDBTOKEN_ERR");
    public static final NimoRspCode kMRC_UDBTOKEN_EXPIRED = new NimoRspCode(11, _kMRC_UDBTOKEN_EXPIRED, "kMRC_UDBTOKEN_EXPIRED");
    public static final NimoRspCode kMRC_AUTH_UDBBANED = new NimoRspCode(12, _kMRC_AUTH_UDBBANED, "kMRC_AUTH_UDBBANED");
    public static final NimoRspCode kMRC_PRESENTER_AUTH_ERR = new NimoRspCode(13, _kMRC_PRESENTER_AUTH_ERR, "kMRC_PRESENTER_AUTH_ERR");
    public static final NimoRspCode kMRC_MASTEROFFLINE = new NimoRspCode(14, _kMRC_MASTEROFFLINE, "kMRC_MASTEROFFLINE");
    public static final NimoRspCode kMRC_AUTH_FORBID = new NimoRspCode(15, _kMRC_AUTH_FORBID, "kMRC_AUTH_FORBID");
    public static final NimoRspCode kMRC_MESSAGE_BAN = new NimoRspCode(16, _kMRC_MESSAGE_BAN, "kMRC_MESSAGE_BAN");
    public static final NimoRspCode kMRC_MESSAGE_BLAKLIST = new NimoRspCode(17, _kMRC_MESSAGE_BLAKLIST, "kMRC_MESSAGE_BLAKLIST");
    public static final NimoRspCode kMRC_PROP_LIST_OK = new NimoRspCode(18, _kMRC_PROP_LIST_OK, "kMRC_PROP_LIST_OK");
    public static final NimoRspCode kMRC_PROP_LIST_EXIST = new NimoRspCode(19, _kMRC_PROP_LIST_EXIST, "kMRC_PROP_LIST_EXIST");
    public static final NimoRspCode kMRC_PROP_LIST_NOTEXIST = new NimoRspCode(20, _kMRC_PROP_LIST_NOTEXIST, "kMRC_PROP_LIST_NOTEXIST");
    public static final NimoRspCode kMRC_PAYRESPCODE_OK = new NimoRspCode(21, _kMRC_PAYRESPCODE_OK, "kMRC_PAYRESPCODE_OK");
    public static final NimoRspCode kMRC_PAYRESPCODE_CONFIRM = new NimoRspCode(22, _kMRC_PAYRESPCODE_CONFIRM, "kMRC_PAYRESPCODE_CONFIRM");
    public static final NimoRspCode kMRC_PAYRESPCODE_FAIL = new NimoRspCode(23, _kMRC_PAYRESPCODE_FAIL, "kMRC_PAYRESPCODE_FAIL");
    public static final NimoRspCode kMRC_PAYRESPCODE_NOTENOUGHMONEY = new NimoRspCode(24, _kMRC_PAYRESPCODE_NOTENOUGHMONEY, "kMRC_PAYRESPCODE_NOTENOUGHMONEY");
    public static final NimoRspCode kMRC_PAYRESPCODE_CLOSE = new NimoRspCode(25, _kMRC_PAYRESPCODE_CLOSE, "kMRC_PAYRESPCODE_CLOSE");
    public static final NimoRspCode kMRC_PAYRESPCODE_PAYINFORETURN = new NimoRspCode(26, _kMRC_PAYRESPCODE_PAYINFORETURN, "kMRC_PAYRESPCODE_PAYINFORETURN");
    public static final NimoRspCode kMRC_PAYRESPCODE_INVAILDTYPE = new NimoRspCode(27, _kMRC_PAYRESPCODE_INVAILDTYPE, "kMRC_PAYRESPCODE_INVAILDTYPE");
    public static final NimoRspCode kMRC_PAYRESPCODE_OVERLIMIT = new NimoRspCode(28, _kMRC_PAYRESPCODE_OVERLIMIT, "kMRC_PAYRESPCODE_OVERLIMIT");
    public static final NimoRspCode kMRC_PAYRESPCODE_UDB = new NimoRspCode(29, _kMRC_PAYRESPCODE_UDB, "kMRC_PAYRESPCODE_UDB");
    public static final NimoRspCode kMRC_PAYRESPCODE_ANTIBRUSH = new NimoRspCode(30, _kMRC_PAYRESPCODE_ANTIBRUSH, "kMRC_PAYRESPCODE_ANTIBRUSH");
    public static final NimoRspCode kMRC_PAYRESPCODE_PARAM = new NimoRspCode(31, _kMRC_PAYRESPCODE_PARAM, "kMRC_PAYRESPCODE_PARAM");
    public static final NimoRspCode kMRC_PAYRESPCODE_ACCOUNTDJ = new NimoRspCode(32, _kMRC_PAYRESPCODE_ACCOUNTDJ, "kMRC_PAYRESPCODE_ACCOUNTDJ");
    public static final NimoRspCode kMRC_PAYRESPCODE_OVERFREQUENCY = new NimoRspCode(33, _kMRC_PAYRESPCODE_OVERFREQUENCY, "kMRC_PAYRESPCODE_OVERFREQUENCY");
    public static final NimoRspCode kMRC_PAYRESPCODE_OVERTOTALLIMIT = new NimoRspCode(34, _kMRC_PAYRESPCODE_OVERTOTALLIMIT, "kMRC_PAYRESPCODE_OVERTOTALLIMIT");
    public static final NimoRspCode kMRC_PAYRESPCODE_ORDEREXIST = new NimoRspCode(35, _kMRC_PAYRESPCODE_ORDEREXIST, "kMRC_PAYRESPCODE_ORDEREXIST");
    public static final NimoRspCode kMRC_PAYRESPCODE_INBACKLIST = new NimoRspCode(36, _kMRC_PAYRESPCODE_INBACKLIST, "kMRC_PAYRESPCODE_INBACKLIST");
    public static final NimoRspCode kMRC_PAYRESPCODE_MYSQL = new NimoRspCode(37, _kMRC_PAYRESPCODE_MYSQL, "kMRC_PAYRESPCODE_MYSQL");
    public static final NimoRspCode kMRC_PAYRESPCODE_REDIS = new NimoRspCode(38, _kMRC_PAYRESPCODE_REDIS, "kMRC_PAYRESPCODE_REDIS");
    public static final NimoRspCode kMRC_PAYRESPCODE_UNKNOWN = new NimoRspCode(39, _kMRC_PAYRESPCODE_UNKNOWN, "kMRC_PAYRESPCODE_UNKNOWN");
    public static final NimoRspCode kMRC_PAYRESPCODE_SYSTEM_BUSY = new NimoRspCode(40, _kMRC_PAYRESPCODE_SYSTEM_BUSY, "kMRC_PAYRESPCODE_SYSTEM_BUSY");
    public static final NimoRspCode kMRC_PAYRESPCODE_GENORDERFAIL = new NimoRspCode(41, _kMRC_PAYRESPCODE_GENORDERFAIL, "kMRC_PAYRESPCODE_GENORDERFAIL");
    public static final NimoRspCode kMRC_PAYRESPCODE_PROPSTATUS = new NimoRspCode(42, _kMRC_PAYRESPCODE_PROPSTATUS, "kMRC_PAYRESPCODE_PROPSTATUS");
    public static final NimoRspCode kMRC_PAYRESPCODE_PAYHTTPTIMEOUT = new NimoRspCode(43, _kMRC_PAYRESPCODE_PAYHTTPTIMEOUT, "kMRC_PAYRESPCODE_PAYHTTPTIMEOUT");
    public static final NimoRspCode kMRC_PAYRESPCODE_PRESENTERWRONG = new NimoRspCode(44, _kMRC_PAYRESPCODE_PRESENTERWRONG, "kMRC_PAYRESPCODE_PRESENTERWRONG");
    public static final NimoRspCode kMRC_USER_NOTROOMER = new NimoRspCode(45, _kMRC_USER_NOTROOMER, "kMRC_USER_NOTROOMER");
    public static final NimoRspCode kMRC_USER_BOXTASK_STATE = new NimoRspCode(46, _kMRC_USER_BOXTASK_STATE, "kMRC_USER_BOXTASK_STATE");
    public static final NimoRspCode kMRC_USER_BOXTASK_BOXNOTEXIST = new NimoRspCode(47, _kMRC_USER_BOXTASK_BOXNOTEXIST, "kMRC_USER_BOXTASK_BOXNOTEXIST");
    public static final NimoRspCode kMRC_USER_BOXTASK_TIME = new NimoRspCode(48, _kMRC_USER_BOXTASK_TIME, "kMRC_USER_BOXTASK_TIME");
    public static final NimoRspCode kMRC_USER_BOXTASK_STAT = new NimoRspCode(49, _kMRC_USER_BOXTASK_STAT, "kMRC_USER_BOXTASK_STAT");
    public static final NimoRspCode kMRC_USER_BOXTASK_GENORDERFAIL = new NimoRspCode(50, _kMRC_USER_BOXTASK_GENORDERFAIL, "kMRC_USER_BOXTASK_GENORDERFAIL");
    public static final NimoRspCode kMRC_USER_BOXTASK_JSERVER_TIMEOUT = new NimoRspCode(51, _kMRC_USER_BOXTASK_JSERVER_TIMEOUT, "kMRC_USER_BOXTASK_JSERVER_TIMEOUT");
    public static final NimoRspCode kMRC_USER_BOXTASK_GETCOINFAIL = new NimoRspCode(52, _kMRC_USER_BOXTASK_GETCOINFAIL, "kMRC_USER_BOXTASK_GETCOINFAIL");
    public static final NimoRspCode kMRC_USER_BOXTASK_GETCOINF_JSERVERFAIL = new NimoRspCode(53, _kMRC_USER_BOXTASK_GETCOINF_JSERVERFAIL, "kMRC_USER_BOXTASK_GETCOINF_JSERVERFAIL");
    public static final NimoRspCode kMRC_USER_BOXTASK_EXCEED_MAXNUM = new NimoRspCode(54, _kMRC_USER_BOXTASK_EXCEED_MAXNUM, "kMRC_USER_BOXTASK_EXCEED_MAXNUM");
    public static final NimoRspCode kMRC_NO_MATCHROUND = new NimoRspCode(55, _kMRC_NO_MATCHROUND, "kMRC_NO_MATCHROUND");
    public static final NimoRspCode kMRC_MATCHROUND_ERROR = new NimoRspCode(56, _kMRC_MATCHROUND_ERROR, "kMRC_MATCHROUND_ERROR");
    /**
     * Fills the last slot, so the table size must grow with any entry appended after this one.
     */
    public static final NimoRspCode kMRC_MSG_RESENT = new NimoRspCode(57, _kMRC_MSG_RESENT, "kMRC_MSG_RESENT");

    /**
     * Returns the wire code, not the slot index: kMRC_MSG_RESENT.value() is 800 while its slot is
     * 57.
     */
    public int value() {
        return __value;
    }

    /**
     * Scans all slots in declaration order and returns the first instance whose code matches. For
     * 101 it passes slots 0 to 7 (codes 0 to 7) and returns kMRC_AUTH_ERR at slot 8. An unlisted
     * code such as 8 scans every slot and returns null, so callers must handle null. Every slot
     * must be filled, because an empty one would throw NullPointerException when reached.
     */
    public static NimoRspCode convert(int value) {
        for (int i = 0; i < __values.length; ++i) {
            if (__values[i].value() == value)
                return __values[i];
        }
        return null;
    }

    /**
     * Matches the exact, case-sensitive name that toString returns, for example "kMRC_OK" but not
     * "KMRC_OK". A null or unknown name finds no match and yields null rather than throwing.
     */
    public static NimoRspCode convert(String name) {
        for (int i = 0; i < __values.length; ++i) {
            if (__values[i].toString().equals(name))
                return __values[i];
        }
        return null;
    }

    /**
     * Returns the name given at construction, which is also the key that convert(String) looks up,
     * so the two round-trip.
     */
    public String toString() {
        return __T;
    }

    /**
     * Runs once per constant during static initialization: it stores the name and code, then
     * places this instance in its slot.
     */
    private NimoRspCode(int index, int value, String T) {
        __T = T;
        __value = value;
        // Because registration happens here, an instance becomes visible to convert as soon as its
        // own field initializer runs, and a lookup made during class initialization would see only
        // the slots filled so far.
        __values[index] = this;
    }

    /**
     * The empty-string initializer runs before the constructor body, which then replaces it with
     * the real name, so no registered instance keeps it.
     */
    private String __T = new String();
    private int __value;
}
