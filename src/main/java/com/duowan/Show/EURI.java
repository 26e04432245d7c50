/*
 * Lists the message kinds the client knows, with each constant pairing a wire integer and a name,
 * and convert maps either one back to its constant. The private constructor registers each
 * constant in __values at the slot given by its first argument, so the array order follows those
 * slot numbers rather than field order. Both lookups scan slots from 0 upward and return the first
 * match, or null when nothing matches. The underscore-prefixed ints repeat the same wire values as
 * compile-time constants, so they can serve where one is needed, such as a switch case label.
 */
package com.duowan.Show;

public final class EURI {
    /**
     * There are 78 slots but only 69 constants are created. Slots 54 to 62 are never assigned and
     * stay null, which is why both convert methods test for null. The array must be declared
     * before the constants, since static initializers run in textual order and each constructor
     * writes into it.
     */
    private static EURI[] __values = new EURI[78];
    /**
     * Each underscore constant equals value() of the object constant with the same name. All 69
     * wire values are distinct, so convert(int) can match at most one constant.
     */
    public static final int _EMsgMarkReadNotify = 1700;
    public static final int _EMsgSessionNew = 1701;
    public static final int _EUriAnchorKickUser = 1514;
    public static final int _EUriDiceNum = 3001;
    public static final int _EUriDiceResult = 3000;
    public static final int _EUriGiftPKRoomBroadCastNotice = 9004;
    public static final int _EUriGiftRoomBroadCastNotice = 9000;
    public static final int _EUriHelloString = 8000;
    public static final int _EUriJServerPacket = 1401;
    public static final int _EUriJoinMicProgressNotice = 2060;
    public static final int _EUriJoinMicTimeLimitNotice = 2062;
    public static final int _EUriLuckGiftAwardNotice = 9002;
    public static final int _EUriLuckGiftOpenNotice = 9001;
    public static final int _EUriMessageNotice = 1400;
    public static final int _EUriMessageNoticeOtherAnchor = 1404;
    public static final int _EUriMsgRankChangedNotice = 2051;
    public static final int _EUriMsgRankCountDownNotice = 2050;
    public static final int _EUriMsgToastNotice = 1702;
    public static final int _EUriNewAudienceProgressNotice = 2061;
    public static final int _EUriNoticeActivityBanner = 1516;
    public static final int _EUriNoticeAudioPkApply = 2109;
    public static final int _EUriNoticeAudioPkAward = 2117;
    public static final int _EUriNoticeAudioPkPunOver = 2116;
    public static final int _EUriNoticeAudioPkPunStart = 2115;
    public static final int _EUriNoticeAudioPkResult = 2114;
    public static final int _EUriNoticeAudioPkStart = 2111;
    public static final int _EUriNoticeAudioPkStop = 2113;
    public static final int _EUriNoticeAudioPkTeamEvent = 2110;
    public static final int _EUriNoticeAutioPkScoreChange = 2112;
    public static final int _EUriNoticeBan = 8100;
    public static final int _EUriNoticeBeKick = 8101;
    public static final int _EUriNoticeCrossCancel = 2013;
    public static final int _EUriNoticeCrossInvita = 2011;
    public static final int _EUriNoticeCrossPkEvent = 2014;
    public static final int _EUriNoticeCrossResult = 2012;
    public static final int _EUriNoticeMcReqTimeout = 2004;
    public static final int _EUriNoticeMcRequest = 2002;
    public static final int _EUriNoticeMcResponse = 2003;
    public static final int _EUriNoticePkInvita = 2015;
    public static final int _EUriNoticePkInvitaCancel = 2017;
    public static final int _EUriNoticePkInvitaResult = 2016;
    public static final int _EUriNoticePkOver = 2018;
    public static final int _EUriNoticePkScoreChange = 2019;
    public static final int _EUriNoticePvpCancel = 2031;
    public static final int _EUriNoticePvpConfChange = 2034;
    public static final int _EUriNoticePvpEvent = 2035;
    public static final int _EUriNoticePvpInvita = 2030;
    public static final int _EUriNoticePvpInvitaResult = 2032;
    public static final int _EUriNoticePvpOver = 2033;
    public static final int _EUriNoticeRecommendRoom = 2009;
    public static final int _EUriNoticeRoomConfigChange = 2005;
    public static final int _EUriNoticeRoomMcEvent = 2001;
    public static final int _EUriNoticeScoreChange = 2100;
    public static final int _EUriNoticeUserEvent = 2008;
    public static final int _EUriNoticeVersionUpdate = 2010;
    public static final int _EUriNoticeWaitUserLeave = 2007;
    public static final int _EUriNoticeWaitUserUpMc = 2006;
    public static final int _EUriRoomAttendeeChange = 8003;
    public static final int _EUriRoomInfoUpdate = 1403;
    public static final int _EUriSendHeart = 1402;
    public static final int _EUriShareInfoNotice = 1517;
    public static final int _EUriStreamNew = 8001;
    public static final int _EUriStreamStop = 8002;
    public static final int _EUriUserBoxReset = 1510;
    public static final int _EUriUserForbitMessage = 1500;
    public static final int _EUriUserLevelUpgrade = 1515;
    public static final int _EUriUserSetRoomManager = 1511;
    public static final int _EuriRoomOnlineUserChg = 1513;
    public static final int _EuriUserEnterRoom = 1512;
    /**
     * Each call passes a slot, a wire value and a name. Slots mostly follow wire order within a
     * group, but not always: EUriNoticePvpInvita sits in slot 52, after its siblings at 42 to 46,
     * and EUriNoticeRecommendRoom sits in slot 77. Slot order matters only to convert(String) when
     * two constants share a name, because the scan returns the lower slot first.
     */
    public static final EURI EMsgMarkReadNotify = new EURI(17, 1700, "EMsgMarkReadNotify");
    public static final EURI EMsgSessionNew = new EURI(18, 1701, "EMsgSessionNew");
    public static final EURI EUriAnchorKickUser = new EURI(15, 1514, "EUriAnchorKickUser");
    public static final EURI EUriDiceNum = new EURI(64, 3001, "EUriDiceNum");
    public static final EURI EUriDiceResult = new EURI(63, 3000, "EUriDiceResult");
    public static final EURI EUriGiftPKRoomBroadCastNotice = new EURI(74, 9004, "EUriGiftPKRoomBroadCastNotice");
    public static final EURI EUriGiftRoomBroadCastNotice = new EURI(37, 9000, "EUriGiftRoomBroadCastNotice");
    public static final EURI EUriHelloString = new EURI(0, 8000, "EUriHelloString");
    public static final EURI EUriJServerPacket = new EURI(7, 1401, "EUriJServerPacket");
    public static final EURI EUriJoinMicProgressNotice = new EURI(50, 2060, "EUriJoinMicProgressNotice");
    public static final EURI EUriJoinMicTimeLimitNotice = new EURI(76, 2062, "EUriJoinMicTimeLimitNotice");
    public static final EURI EUriLuckGiftAwardNotice = new EURI(39, 9002, "EUriLuckGiftAwardNotice");
    public static final EURI EUriLuckGiftOpenNotice = new EURI(38, 9001, "EUriLuckGiftOpenNotice");
    public static final EURI EUriMessageNotice = new EURI(6, 1400, "EUriMessageNotice");
    /**
     * This constant shares the name EUriMessageNotice with slot 6. As a result,
     * convert("EUriMessageNotice") returns the slot-6 constant and never this one, while
     * convert(1404) still reaches it and its toString() returns EUriMessageNotice.
     */
    public static final EURI EUriMessageNoticeOtherAnchor = new EURI(40, 1404, "EUriMessageNotice");
    /**
     * These registered names differ from the field names. convert(String) must be given
     * EUriRankChangeNotice or EUriRankCountDownNotice, and the field names themselves find
     * nothing.
     */
    public static final EURI EUriMsgRankChangedNotice = new EURI(48, 2051, "EUriRankChangeNotice");
    public static final EURI EUriMsgRankCountDownNotice = new EURI(47, 2050, "EUriRankCountDownNotice");
    public static final EURI EUriMsgToastNotice = new EURI(51, 1702, "EUriMsgToastNotice");
    public static final EURI EUriNewAudienceProgressNotice = new EURI(75, 2061, "EUriNewAudienceProgressNotice");
    public static final EURI EUriNoticeActivityBanner = new EURI(41, 1516, "EUriNoticeActivityBanner");
    public static final EURI EUriNoticeAudioPkApply = new EURI(65, 2109, "EUriNoticeAudioPkApply");
    public static final EURI EUriNoticeAudioPkAward = new EURI(73, 2117, "EUriNoticeAudioPkAward");
    public static final EURI EUriNoticeAudioPkPunOver = new EURI(72, 2116, "EUriNoticeAudioPkPunOver");
    public static final EURI EUriNoticeAudioPkPunStart = new EURI(71, 2115, "EUriNoticeAudioPkPunStart");
    public static final EURI EUriNoticeAudioPkResult = new EURI(70, 2114, "EUriNoticeAudioPkResult");
    public static final EURI EUriNoticeAudioPkStart = new EURI(67, 2111, "EUriNoticeAudioPkStart");
    public static final EURI EUriNoticeAudioPkStop = new EURI(69, 2113, "EUriNoticeAudioPkStop");
    public static final EURI EUriNoticeAudioPkTeamEvent = new EURI(66, 2110, "EUriNoticeAudioPkTeamEvent");
    public static final EURI EUriNoticeAutioPkScoreChange = new EURI(68, 2112, "EUriNoticeAutioPkScoreChange");
    public static final EURI EUriNoticeBan = new EURI(4, 8100, "EUriNoticeBan");
    public static final EURI EUriNoticeBeKick = new EURI(5, 8101, "EUriNoticeBeKick");
    public static final EURI EUriNoticeCrossCancel = new EURI(30, 2013, "EUriNoticeCrossCancel");
    public static final EURI EUriNoticeCrossInvita = new EURI(28, 2011, "EUriNoticeCrossInvita");
    public static final EURI EUriNoticeCrossPkEvent = new EURI(31, 2014, "EUriNoticeCrossPkEvent");
    public static final EURI EUriNoticeCrossResult = new EURI(29, 2012, "EUriNoticeCrossResult");
    public static final EURI EUriNoticeMcReqTimeout = new EURI(22, 2004, "EUriNoticeMcReqTimeout");
    public static final EURI EUriNoticeMcRequest = new EURI(20, 2002, "EUriNoticeMcRequest");
    public static final EURI EUriNoticeMcResponse = new EURI(21, 2003, "EUriNoticeMcResponse");
    public static final EURI EUriNoticePkInvita = new EURI(32, 2015, "EUriNoticePkInvita");
    public static final EURI EUriNoticePkInvitaCancel = new EURI(34, 2017, "EUriNoticePkInvitaCancel");
    public static final EURI EUriNoticePkInvitaResult = new EURI(33, 2016, "EUriNoticePkInvitaResult");
    public static final EURI EUriNoticePkOver = new EURI(35, 2018, "EUriNoticePkOver");
    public static final EURI EUriNoticePkScoreChange = new EURI(36, 2019, "EUriNoticePkScoreChange");
    public static final EURI EUriNoticePvpCancel = new EURI(42, 2031, "EUriNoticePvpCancel");
    public static final EURI EUriNoticePvpConfChange = new EURI(45, 2034, "EUriNoticePvpConfChange");
    public static final EURI EUriNoticePvpEvent = new EURI(46, 2035, "EUriNoticePvpEvent");
    public static final EURI EUriNoticePvpInvita = new EURI(52, 2030, "EUriNoticePvpInvita");
    public static final EURI EUriNoticePvpInvitaResult = new EURI(43, 2032, "EUriNoticePvpInvitaResult");
    public static final EURI EUriNoticePvpOver = new EURI(44, 2033, "EUriNoticePvpOver");
    public static final EURI EUriNoticeRecommendRoom = new EURI(77, 2009, "EUriNoticeRecommendRoom");
    public static final EURI EUriNoticeRoomConfigChange = new EURI(23, 2005, "EUriNoticeRoomConfigChange");
    public static final EURI EUriNoticeRoomMcEvent = new EURI(19, 2001, "EUriNoticeRoomMcEvent");
    public static final EURI EUriNoticeScoreChange = new EURI(49, 2100, "EUriNoticeScoreChange");
    public static final EURI EUriNoticeUserEvent = new EURI(26, 2008, "EUriNoticeUserEvent");
    public static final EURI EUriNoticeVersionUpdate = new EURI(27, 2010, "EUriNoticeVersionUpdate");
    public static final EURI EUriNoticeWaitUserLeave = new EURI(25, 2007, "EUriNoticeWaitUserLeave");
    public static final EURI EUriNoticeWaitUserUpMc = new EURI(24, 2006, "EUriNoticeWaitUserUpMc");
    public static final EURI EUriRoomAttendeeChange = new EURI(3, 8003, "EUriRoomAttendeeChange");
    public static final EURI EUriRoomInfoUpdate = new EURI(9, 1403, "EUriRoomInfoUpdate");
    public static final EURI EUriSendHeart = new EURI(8, 1402, "EUriSendHeart");
    /**
     * This constant is registered as ActivityBroadcastEntity, so toString() returns that, and
     * convert(String) finds it only by that name, not by EUriShareInfoNotice.
     */
    public static final EURI EUriShareInfoNotice = new EURI(53, 1517, "ActivityBroadcastEntity");
    public static final EURI EUriStreamNew = new EURI(1, 8001, "EUriStreamNew");
    public static final EURI EUriStreamStop = new EURI(2, 8002, "EUriStreamStop");
    public static final EURI EUriUserBoxReset = new EURI(11, 1510, "EUriUserBoxReset");
    public static final EURI EUriUserForbitMessage = new EURI(10, 1500, "EUriUserForbitMessage");
    public static final EURI EUriUserLevelUpgrade = new EURI(16, 1515, "EUriUserLevelUpgrade");
    public static final EURI EUriUserSetRoomManager = new EURI(12, 1511, "EUriUserSetRoomManager");
    public static final EURI EuriRoomOnlineUserChg = new EURI(14, 1513, "EuriRoomOnlineUserChg");
    public static final EURI EuriUserEnterRoom = new EURI(13, 1512, "EuriUserEnterRoom");
    /**
     * Holds the registered name that toString() returns and convert(String) matches; it is set
     * once in the constructor.
     */
    private String __T = new String();
    private int __value;

    /**
     * Performs a linear scan over all 78 slots. For example, convert(2062) passes the empty slots
     * 54 to 62 and returns EUriJoinMicTimeLimitNotice from slot 76, while an unknown value such as
     * 0 scans everything and returns null.
     */
    public static EURI convert(int i) {
        int index = 0;
        while (index < __values.length) {
            // The null test comes first so that the empty slots are skipped before value() would
            // be called on them.
            if (__values[index] == null || __values[index].value() != i) {
                index++;
            } else {
                return __values[index];
            }
        }
        return null;
    }

    /**
     * Matches with String.equals, so the comparison is case-sensitive, and a null str matches
     * nothing and returns null after the full scan.
     */
    public static EURI convert(String str) {
        int i = 0;
        while (i < __values.length) {
            if (__values[i] == null || !__values[i].toString().equals(str)) {
                i++;
            } else {
                return __values[i];
            }
        }
        return null;
    }

    /**
     * This runs during class initialization, so each slot index must be unique and below 78. A
     * repeated slot would replace the earlier constant in both lookups.
     */
    private EURI(int i, int __v, String s) {
        this.__T = s;
        this.__value = __v;
        __values[i] = this;
    }

    /**
     * Returns the wire integer, which is the same number as the underscore constant of the same
     * name.
     */
    public int value() {
        return this.__value;
    }

    /**
     * Returns the registered name, which is not always the field name, as the EUriShareInfoNotice
     * and rank constants show.
     */
    public String toString() {
        return this.__T;
    }
}
