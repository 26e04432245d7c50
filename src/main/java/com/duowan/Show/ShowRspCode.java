/*
 * Defines a fixed set of response codes. Each code is a singleton instance that pairs a numeric
 * value with its constant name, and each has a matching int constant. While the class initializes,
 * every instance's constructor stores it in the shared `values` array at a position given by its
 * first constructor argument. The two `convert` methods later scan that array to map a number or a
 * name back to its instance. Positions run densely from 0 to 75, while the numeric values are
 * sparse, so lookups compare values or names and never use the number as an index.
 */
package com.duowan.Show;

/**
 * The class is final and its only constructor is private, so the static instances below are the
 * only ones that can exist. Each code therefore has exactly one object, and callers can compare
 * instances with `==` as well as by value.
 */
public final class ShowRspCode
{
    /**
     * The empty-string initializer never survives construction, because the constructor always
     * overwrites `name` with its third argument. This name is what `toString` returns and what
     * `convert(String)` matches against.
     */
    private String name = new String();
    /**
     * Holds the numeric code, which is separate from the registry slot. For example,
     * `kMRC_AUTH_ERR` sits in slot 8 but carries the value 101.
     */
    private int value;
    /**
     * These int constants repeat each instance's value as compile-time constants, so they can be
     * used as `switch` case labels. Their names carry a leading underscore that the instance names
     * do not. The values are grouped in numeric bands (0–7, 101–106, 201–203, and so on up to
     * 10101–10104), with gaps between the bands.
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
    public static final int _kMRC_ANONYMOUS_USER = 106;
    public static final int _kMRC_PRESENTER_AUTH_ERR = 201;
    public static final int _kMRC_MASTEROFFLINE = 202;
    public static final int _kMRC_AUTH_FORBID = 203;
    public static final int _kMRC_MESSAGE_BAN = 301;
    public static final int _kMRC_MESSAGE_BLAKLIST = 302;
    public static final int _kMRC_PROP_LIST_OK = 400;
    public static final int _kMRC_PROP_LIST_EXIST = 401;
    public static final int _kMRC_PROP_LIST_NOTEXIST = 402;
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
    public static final int _kMRC_PAYRESPCODE_ONCELIMIT = 524;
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
    public static final int _kMRC_USER_ACT_OBTAINFAIL = 610;
    public static final int _kMRC_USER_NOT_ANCHOR = 611;
    public static final int _kMRC_USER_ERR_STATE = 612;
    public static final int _kMRC_USER_HAS_OBTAIN = 613;
    public static final int _kMRC_USER_NO_IN_ACT = 614;
    public static final int _kMRC_USER_OBTAIN_TOO_OFTEN = 615;
    public static final int _kMRC_USER_USERIVALID = 616;
    public static final int _kMRC_USER_ALLREADY_MANAGER = 617;
    public static final int _kMRC_USER_NOT_MANAGER = 618;
    public static final int _kMRC_USER_MANAGER_NUM_LIMIT = 619;
    public static final int _kMRC_MSG_RESENT = 800;
    public static final int _kMRC_LSS_JSON_ENCODE_ERROR = 1000;
    public static final int _kMRC_LSS_JSON_DECODE_ERROR = 1001;
    public static final int _kMRC_LSS_PAGE_OUTBOUND = 1002;
    public static final int _kMRC_NO_SIGN_PERMISSION = 10000;
    public static final int _kMRC_ANCHOR_ENROLL_ACT_NOTSTART = 10101;
    public static final int _kMRC_ANCHOR_ENROLL_ACT_FINISH = 10102;
    public static final int _kMRC_ANCHOR_ENROLL_MILE_NOTFINISH = 10103;
    public static final int _kMRC_ANCHOR_ENROLL_MILE_FETCH = 10104;
    // Must be initialized before the instances below, whose constructors register into it
    private static ShowRspCode[] values = new ShowRspCode[76];
    /**
     * The first argument is the registry slot and must be unique and below 76. An out-of-range
     * slot throws during class initialization, which makes the class unusable. A repeated slot
     * overwrites the earlier instance, leaving it unreachable through `convert`. A skipped slot
     * stays null, and `convert` would then fail on it.
     */
    public static final ShowRspCode kMRC_OK = new ShowRspCode(0,0,"kMRC_OK");
    public static final ShowRspCode kMRC_FAILED = new ShowRspCode(1,1,"kMRC_FAILED");
    public static final ShowRspCode kMRC_NOTFOUND = new ShowRspCode(2,2,"kMRC_NOTFOUND");
    public static final ShowRspCode kMRC_UNKNOWN = new ShowRspCode(3,3,"kMRC_UNKNOWN");
    public static final ShowRspCode kMRC_DB_FAILED = new ShowRspCode(4,4,"kMRC_DB_FAILED");
    public static final ShowRspCode kMRC_REDIS_FAILED = new ShowRspCode(5,5,"kMRC_REDIS_FAILED");
    public static final ShowRspCode kMRC_PARAMETER_ERR = new ShowRspCode(6,6,"kMRC_PARAMETER_ERR");
    public static final ShowRspCode kMRC_OVERFREQUENCY = new ShowRspCode(7,7,"kMRC_OVERFREQUENCY");
    /**
     * From this point the slot and the value diverge: slot 8 holds value 101. The slots stay
     * contiguous even though the values jump from 7 to 101.
     */
    public static final ShowRspCode kMRC_AUTH_ERR = new ShowRspCode(8,101,"kMRC_AUTH_ERR");
    public static final ShowRspCode kMRC_INVALID_USER = new ShowRspCode(9,102,"kMRC_INVALID_USER");
    public static final ShowRspCode kMRC_UDBTOKEN_ERR = new ShowRspCode(10,103,"kMRC_UDBTOKEN_ERR");
    public static final ShowRspCode kMRC_UDBTOKEN_EXPIRED = new ShowRspCode(11,104,"kMRC_UDBTOKEN_EXPIRED");
    public static final ShowRspCode kMRC_AUTH_UDBBANED = new ShowRspCode(12,105,"kMRC_AUTH_UDBBANED");
    public static final ShowRspCode kMRC_ANONYMOUS_USER = new ShowRspCode(13,106,"kMRC_ANONYMOUS_USER");
    /**
     * The next band starts here: slot 14 carries value 201. The slot keeps counting up by one
     * while the value jumps by about a hundred.
     */
    public static final ShowRspCode kMRC_PRESENTER_AUTH_ERR = new ShowRspCode(14,201,"kMRC_PRESENTER_AUTH_ERR");
    public static final ShowRspCode kMRC_MASTEROFFLINE = new ShowRspCode(15,202,"kMRC_MASTEROFFLINE");
    public static final ShowRspCode kMRC_AUTH_FORBID = new ShowRspCode(16,203,"kMRC_AUTH_FORBID");
    public static final ShowRspCode kMRC_MESSAGE_BAN = new ShowRspCode(17,301,"kMRC_MESSAGE_BAN");
    public static final ShowRspCode kMRC_MESSAGE_BLAKLIST = new ShowRspCode(18,302,"kMRC_MESSAGE_BLAKLIST");
    public static final ShowRspCode kMRC_PROP_LIST_OK = new ShowRspCode(19,400,"kMRC_PROP_LIST_OK");
    public static final ShowRspCode kMRC_PROP_LIST_EXIST = new ShowRspCode(20,401,"kMRC_PROP_LIST_EXIST");
    public static final ShowRspCode kMRC_PROP_LIST_NOTEXIST = new ShowRspCode(21,402,"kMRC_PROP_LIST_NOTEXIST");
    /**
     * The 500-range block fills slots 22 through 46 with values 500 through 524. The value is
     * always the slot plus 478 across this block, for example 22 + 478 = 500 and 46 + 478 = 524.
     */
    public static final ShowRspCode kMRC_PAYRESPCODE_OK = new ShowRspCode(22,500,"kMRC_PAYRESPCODE_OK");
    public static final ShowRspCode kMRC_PAYRESPCODE_CONFIRM = new ShowRspCode(23,501,"kMRC_PAYRESPCODE_CONFIRM");
    public static final ShowRspCode kMRC_PAYRESPCODE_FAIL = new ShowRspCode(24,502,"kMRC_PAYRESPCODE_FAIL");
    public static final ShowRspCode kMRC_PAYRESPCODE_NOTENOUGHMONEY = new ShowRspCode(25,503,"kMRC_PAYRESPCODE_NOTENOUGHMONEY");
    public static final ShowRspCode kMRC_PAYRESPCODE_CLOSE = new ShowRspCode(26,504,"kMRC_PAYRESPCODE_CLOSE");
    public static final ShowRspCode kMRC_PAYRESPCODE_PAYINFORETURN = new ShowRspCode(27,505,"kMRC_PAYRESPCODE_PAYINFORETURN");
    public static final ShowRspCode kMRC_PAYRESPCODE_INVAILDTYPE = new ShowRspCode(28,506,"kMRC_PAYRESPCODE_INVAILDTYPE");
    public static final ShowRspCode kMRC_PAYRESPCODE_OVERLIMIT = new ShowRspCode(29,507,"kMRC_PAYRESPCODE_OVERLIMIT");
    public static final ShowRspCode kMRC_PAYRESPCODE_UDB = new ShowRspCode(30,508,"kMRC_PAYRESPCODE_UDB");
    public static final ShowRspCode kMRC_PAYRESPCODE_ANTIBRUSH = new ShowRspCode(31,509,"kMRC_PAYRESPCODE_ANTIBRUSH");
    public static final ShowRspCode kMRC_PAYRESPCODE_PARAM = new ShowRspCode(32,510,"kMRC_PAYRESPCODE_PARAM");
    public static final ShowRspCode kMRC_PAYRESPCODE_ACCOUNTDJ = new ShowRspCode(33,511,"kMRC_PAYRESPCODE_ACCOUNTDJ");
    public static final ShowRspCode kMRC_PAYRESPCODE_OVERFREQUENCY = new ShowRspCode(34,512,"kMRC_PAYRESPCODE_OVERFREQUENCY");
    public static final ShowRspCode kMRC_PAYRESPCODE_OVERTOTALLIMIT = new ShowRspCode(35,513,"kMRC_PAYRESPCODE_OVERTOTALLIMIT");
    public static final ShowRspCode kMRC_PAYRESPCODE_ORDEREXIST = new ShowRspCode(36,514,"kMRC_PAYRESPCODE_ORDEREXIST");
    public static final ShowRspCode kMRC_PAYRESPCODE_INBACKLIST = new ShowRspCode(37,515,"kMRC_PAYRESPCODE_INBACKLIST");
    public static final ShowRspCode kMRC_PAYRESPCODE_MYSQL = new ShowRspCode(38,516,"kMRC_PAYRESPCODE_MYSQL");
    public static final ShowRspCode kMRC_PAYRESPCODE_REDIS = new ShowRspCode(39,517,"kMRC_PAYRESPCODE_REDIS");
    public static final ShowRspCode kMRC_PAYRESPCODE_UNKNOWN = new ShowRspCode(40,518,"kMRC_PAYRESPCODE_UNKNOWN");
    public static final ShowRspCode kMRC_PAYRESPCODE_SYSTEM_BUSY = new ShowRspCode(41,519,"kMRC_PAYRESPCODE_SYSTEM_BUSY");
    public static final ShowRspCode kMRC_PAYRESPCODE_GENORDERFAIL = new ShowRspCode(42,520,"kMRC_PAYRESPCODE_GENORDERFAIL");
    public static final ShowRspCode kMRC_PAYRESPCODE_PROPSTATUS = new ShowRspCode(43,521,"kMRC_PAYRESPCODE_PROPSTATUS");
    public static final ShowRspCode kMRC_PAYRESPCODE_PAYHTTPTIMEOUT = new ShowRspCode(44,522,"kMRC_PAYRESPCODE_PAYHTTPTIMEOUT");
    public static final ShowRspCode kMRC_PAYRESPCODE_PRESENTERWRONG = new ShowRspCode(45,523,"kMRC_PAYRESPCODE_PRESENTERWRONG");
    public static final ShowRspCode kMRC_PAYRESPCODE_ONCELIMIT = new ShowRspCode(46,524,"kMRC_PAYRESPCODE_ONCELIMIT");
    /**
     * The 600-range block fills slots 47 through 66 with values 600 through 619. Each slot here
     * maps to the value slot + 553.
     */
    public static final ShowRspCode kMRC_USER_NOTROOMER = new ShowRspCode(47,600,"kMRC_USER_NOTROOMER");
    public static final ShowRspCode kMRC_USER_BOXTASK_STATE = new ShowRspCode(48,601,"kMRC_USER_BOXTASK_STATE");
    public static final ShowRspCode kMRC_USER_BOXTASK_BOXNOTEXIST = new ShowRspCode(49,602,"kMRC_USER_BOXTASK_BOXNOTEXIST");
    public static final ShowRspCode kMRC_USER_BOXTASK_TIME = new ShowRspCode(50,603,"kMRC_USER_BOXTASK_TIME");
    public static final ShowRspCode kMRC_USER_BOXTASK_STAT = new ShowRspCode(51,604,"kMRC_USER_BOXTASK_STAT");
    public static final ShowRspCode kMRC_USER_BOXTASK_GENORDERFAIL = new ShowRspCode(52,605,"kMRC_USER_BOXTASK_GENORDERFAIL");
    public static final ShowRspCode kMRC_USER_BOXTASK_JSERVER_TIMEOUT = new ShowRspCode(53,606,"kMRC_USER_BOXTASK_JSERVER_TIMEOUT");
    public static final ShowRspCode kMRC_USER_BOXTASK_GETCOINFAIL = new ShowRspCode(54,607,"kMRC_USER_BOXTASK_GETCOINFAIL");
    public static final ShowRspCode kMRC_USER_BOXTASK_GETCOINF_JSERVERFAIL = new ShowRspCode(55,608,"kMRC_USER_BOXTASK_GETCOINF_JSERVERFAIL");
    public static final ShowRspCode kMRC_USER_BOXTASK_EXCEED_MAXNUM = new ShowRspCode(56,609,"kMRC_USER_BOXTASK_EXCEED_MAXNUM");
    public static final ShowRspCode kMRC_USER_ACT_OBTAINFAIL = new ShowRspCode(57,610,"kMRC_USER_ACT_OBTAINFAIL");
    public static final ShowRspCode kMRC_USER_NOT_ANCHOR = new ShowRspCode(58,611,"kMRC_USER_NOT_ANCHOR");
    public static final ShowRspCode kMRC_USER_ERR_STATE = new ShowRspCode(59,612,"kMRC_USER_ERR_STATE");
    public static final ShowRspCode kMRC_USER_HAS_OBTAIN = new ShowRspCode(60,613,"kMRC_USER_HAS_OBTAIN");
    public static final ShowRspCode kMRC_USER_NO_IN_ACT = new ShowRspCode(61,614,"kMRC_USER_NO_IN_ACT");
    public static final ShowRspCode kMRC_USER_OBTAIN_TOO_OFTEN = new ShowRspCode(62,615,"kMRC_USER_OBTAIN_TOO_OFTEN");
    public static final ShowRspCode kMRC_USER_USERIVALID = new ShowRspCode(63,616,"kMRC_USER_USERIVALID");
    public static final ShowRspCode kMRC_USER_ALLREADY_MANAGER = new ShowRspCode(64,617,"kMRC_USER_ALLREADY_MANAGER");
    public static final ShowRspCode kMRC_USER_NOT_MANAGER = new ShowRspCode(65,618,"kMRC_USER_NOT_MANAGER");
    public static final ShowRspCode kMRC_USER_MANAGER_NUM_LIMIT = new ShowRspCode(66,619,"kMRC_USER_MANAGER_NUM_LIMIT");
    public static final ShowRspCode kMRC_MSG_RESENT = new ShowRspCode(67,800,"kMRC_MSG_RESENT");
    public static final ShowRspCode kMRC_LSS_JSON_ENCODE_ERROR = new ShowRspCode(68,1000,"kMRC_LSS_JSON_ENCODE_ERROR");
    public static final ShowRspCode kMRC_LSS_JSON_DECODE_ERROR = new ShowRspCode(69,1001,"kMRC_LSS_JSON_DECODE_ERROR");
    public static final ShowRspCode kMRC_LSS_PAGE_OUTBOUND = new ShowRspCode(70,1002,"kMRC_LSS_PAGE_OUTBOUND");
    /**
     * Slot 71 carries value 10000, the largest jump in the sequence. This shows why the value can
     * never be used to index the array directly.
     */
    public static final ShowRspCode kMRC_NO_SIGN_PERMISSION = new ShowRspCode(71,10000,"kMRC_NO_SIGN_PERMISSION");
    public static final ShowRspCode kMRC_ANCHOR_ENROLL_ACT_NOTSTART = new ShowRspCode(72,10101,"kMRC_ANCHOR_ENROLL_ACT_NOTSTART");
    public static final ShowRspCode kMRC_ANCHOR_ENROLL_ACT_FINISH = new ShowRspCode(73,10102,"kMRC_ANCHOR_ENROLL_ACT_FINISH");
    public static final ShowRspCode kMRC_ANCHOR_ENROLL_MILE_NOTFINISH = new ShowRspCode(74,10103,"kMRC_ANCHOR_ENROLL_MILE_NOTFINISH");
    /**
     * Slot 75 fills the last position of the 76-element array. Adding a constant requires a new
     * unique slot and a larger array size, otherwise class initialization throws.
     */
    public static final ShowRspCode kMRC_ANCHOR_ENROLL_MILE_FETCH = new ShowRspCode(75,10104,"kMRC_ANCHOR_ENROLL_MILE_FETCH");
    /**
     * Returns the numeric code, not the registry slot. For `kMRC_AUTH_ERR` this returns 101, not
     * 8, and it is the value `convert(int)` compares against.
     */
    public int value()
    {
        return value;
    }
    /**
     * Maps a number back to its instance by scanning all 76 slots in order and returning the first
     * match. `convert(101)` stops at i = 8 and returns `kMRC_AUTH_ERR`. Any number not in the set,
     * such as 100, or a slot index like 8, falls through the loop and returns null. Callers must
     * therefore check for null before using the result.
     */
    public static ShowRspCode convert(int code)
    {
        for (int i = 0; i < values.length; ++i)
        {
            // Every slot must be filled before this runs, because a null slot would throw here.
            // All 76 slots are filled by the time static initialization finishes, so any call made
            // after that point finds an instance in each one.
            if (values[i].value() == code)
                return values[i];
        }
        return null;
    }
    /**
     * Maps a constant name back to its instance using an exact, case-sensitive string comparison.
     * `convert("kMRC_OK")` returns `kMRC_OK`. `convert("_kMRC_OK")` returns null because only the
     * int constants carry the underscore. A null argument returns null, since `equals(null)` is
     * false for every name.
     */
    public static ShowRspCode convert(String text)
    {
        for (int i = 0; i < values.length; ++i)
        {
            // Calls `toString()` rather than reading the field, so this match depends on
            // `toString` continuing to return `name` unchanged.
            if (values[i].toString().equals(text))
                return values[i];
        }
        return null;
    }
    /**
     * Runs once per constant during static initialization, in the order the constants appear. It
     * stores the name and the code, then registers the new instance in its slot so both `convert`
     * methods can find it.
     */
    private ShowRspCode(int index, int value, String str)
    {
        name = str;
        this.value = value;
        // Self-registration works only because `values` is assigned before any instance is
        // created. If that array were still null here, the assignment would throw and
        // initialization would fail.
        values[index] = this;
    }
    /**
     * Returns the stored constant name, for example `"kMRC_FAILED"`. This string is the lookup key
     * for `convert(String)`, so changing it would break lookups by name.
     */
    @Override
    public String toString() { return name; }
}
