/*
 * Catalogues the numeric packet-type codes in two parallel forms: plain int constants that can be
 * used directly in expressions and switch labels, and one shared SecPackType instance per code
 * that pairs the number with its name string. During class initialisation each private constructor
 * call stores its instance in the static values array at a fixed index. The array must therefore
 * exist before the first instance is built, and every slot must be filled before either convert
 * method runs. The two convert methods scan that array from index 0 upward and map a number or a
 * name back to its instance, returning null when nothing matches. value() and toString() read the
 * pair back out.
 */
package com.duowan.HUYA;

/**
 * Declared final with only a private constructor, so the 359 instances built below are the only
 * ones that exist. Results of convert can therefore be compared with == against the named fields,
 * because convert hands back those same objects and never makes new ones.
 */
public final class SecPackType
{
  /**
   * The int constants come first and are compile-time constants, so the compiler copies their
   * numbers into the code that uses them; changing one means recompiling its users. They are named
   * after the instances with a leading underscore, so _KSecPackTypeAdsChannelPush and the instance
   * KSecPackTypeAdsChannelPush both carry 1502. The instances are built from their own literal
   * numbers, not from these constants, so an edit to one form must be repeated in the other by
   * hand.
   */
  public static final int _KSecPackTypeAdsChannelPush = 1502;
  /**
   * The constants are sorted by name in character-code order, which is why 6612 comes before 6610
   * here and every capital-K name precedes the lowercase ones. Their order has no effect on
   * behaviour, because lookups follow the index order of the instances instead.
   */
  public static final int _KSecPackTypeHongBaoAllChannelNotify = 6612;
  public static final int _KSecPackTypeHongBaoFecthSubChannelNotify = 6613;
  public static final int _KSecPackTypeHongBaoFetchFinishNotify = 6614;
  public static final int _KSecPackTypeHongBaoInfoNotify = 6610;
  public static final int _KSecPackTypeHongBaoSubChannelNotify = 6611;
  public static final int _KSecPackTypeHongBaoTimeCountdownNotify = 6615;
  /**
   * The MLive-prefixed codes take the contiguous run 1000001 to 1000008. Their instances sit at
   * indices 247 to 254, next to each other in the scan.
   */
  public static final int _KSecPackTypeMLiveComment = 1000001;
  public static final int _KSecPackTypeMLiveEndLive = 1000008;
  public static final int _KSecPackTypeMLiveEnterLive = 1000004;
  public static final int _KSecPackTypeMLiveFavor = 1000002;
  public static final int _KSecPackTypeMLiveLeaveLive = 1000005;
  public static final int _KSecPackTypeMLiveLiveInfo = 1000003;
  public static final int _KSecPackTypeMLivePresentGift = 1000006;
  public static final int _KSecPackTypeMLiveUserInteraction = 1000007;
  /**
   * 1025000 is the lowest code in the 10253xx to 10258xx block. Its instance is at index 318, just
   * before the four entries from 1025300 upward.
   */
  public static final int _KSecPackTypeRMessageNotify = 1025000;
  /**
   * Pairs by name with _kSecPackTypeSubscribeEnd at 3199. The subscribe codes 3101 to 3104 and
   * 3140 fall between these two numbers, but nothing in this class checks a value against that
   * interval, so both bounds are ordinary entries that convert(int) can return.
   */
  public static final int _KSecPackTypeSubscribeBegin = 3100;
  public static final int _KSecPackTypeSupportCampInfo = 1025300;
  public static final int _KSecPackTypeTelecomSpeedup = 9012;
  public static final int _KSecPackTypeUserChangeSupportCamp = 1025301;
  public static final int _KSecPackTypeUserLevelUpgradeNotice = 1000106;
  public static final int _KSecPackTypeUserNovieTaskComplete = 1000107;
  public static final int _KSecPackTypeUserSupportEffect = 1025302;
  /**
   * At 10220251 this is the largest code in the table; the smallest is 1000. Every code is
   * positive and far inside int range, so value() and convert(int) never face overflow or sign
   * issues.
   */
  public static final int _kAdvertisementReleaseNotify = 10220251;
  /**
   * Names without the SecPack part, such as this one and _kAdvertisementReleaseNotify, still
   * follow the underscore-plus-instance-name pattern. The matching instance is
   * kConfigurableChatNotice at index 244.
   */
  public static final int _kConfigurableChatNotice = 43000;
  /**
   * The kPSecPack codes run from 5160 to 5166 with no gaps. Their instances fill indices 24 to 30,
   * and the neighbouring kPSecPackTourFieldPresenterNotice at 5152 is at index 23.
   */
  public static final int _kPSecPackGlamourWeekRank10ChangeNotice = 5165;
  public static final int _kPSecPackPrincessUpgradeNotice = 5161;
  public static final int _kPSecPackRicherWeekRank10ChangeNotice = 5164;
  public static final int _kPSecPackStampUserListNotice = 5160;
  public static final int _kPSecPackTop10PrincessGlamourListNotice = 5162;
  public static final int _kPSecPackTop10RicherEnterNotice = 5166;
  public static final int _kPSecPackTop10RicherListNotice = 5163;
  public static final int _kPSecPackTourFieldPresenterNotice = 5152;
  /**
   * The name reads SecPac rather than SecPack. convert(String) matches names exactly, so a lookup
   * must pass kSecPacTypeWJBeginLiveNotice spelled this way, or it returns null.
   */
  public static final int _kSecPacTypeWJBeginLiveNotice = 1023000;
  public static final int _kSecPackActivityStatusNotice = 6270;
  public static final int _kSecPackAdvanceUserEnterNotice = 6202;
  public static final int _kSecPackBannerNotice = 6291;
  public static final int _kSecPackChampionPresenterEnterChannel = 6260;
  public static final int _kSecPackCheckRoomStatusNotice = 6340;
  public static final int _kSecPackEnterPushInfoNotice = 6200;
  /**
   * The FaceHitCall codes span 6404 to 6417 with gaps. There is no entry for 6407, 6408 or 6413,
   * so convert(6413) checks all 359 slots and returns null even though both neighbours exist.
   */
  public static final int _kSecPackFaceHitCallBetaBannerPush = 6412;
  public static final int _kSecPackFaceHitCallBetaPannelChest = 6410;
  public static final int _kSecPackFaceHitCallBetaPannelPresenterTips = 6411;
  public static final int _kSecPackFaceHitCallBetaPannelPush = 6409;
  public static final int _kSecPackFaceHitCallGammaBannerPush = 6417;
  public static final int _kSecPackFaceHitCallGammaPannelChest = 6415;
  public static final int _kSecPackFaceHitCallGammaPannelPresenterTips = 6416;
  public static final int _kSecPackFaceHitCallGammaPannelPush = 6414;
  public static final int _kSecPackFaceHitCallPannel = 6406;
  public static final int _kSecPackFaceHitCallPresnterTips = 6404;
  public static final int _kSecPackFaceHitCallUserTips = 6405;
  /**
   * The enter-message codes 6110 to 6115 form one unbroken run. Their instances occupy indices 39
   * to 44 in the same order.
   */
  public static final int _kSecPackFacePidFansEnterMsg = 6113;
  public static final int _kSecPackFaceRankNotice = 6401;
  public static final int _kSecPackFansBadgeScoreChangedNotice = 6232;
  public static final int _kSecPackFansInfoNotice = 6233;
  public static final int _kSecPackFansRankListNotice = 6230;
  public static final int _kSecPackFansSupportListNotice = 6223;
  public static final int _kSecPackFansUsingBadgeInfoNotice = 6231;
  public static final int _kSecPackGameAdvertisementNotice = 6201;
  /**
   * The GamePK codes 10101 to 10105 are separate from the PK codes 6302 to 6322 further down.
   * Their instances are at indices 232 to 236, well away from the PK block at 88 to 98.
   */
  public static final int _kSecPackGamePKInviteeNotice = 10101;
  public static final int _kSecPackGamePKInviterRsp = 10102;
  public static final int _kSecPackGamePKProgressEvent = 10104;
  public static final int _kSecPackGamePKReadyNotice = 10103;
  public static final int _kSecPackGamePKResult = 10105;
  public static final int _kSecPackGiftBarNotice = 6250;
  /**
   * The GiftBox and RedPacket codes from 1031001 to 1031012 are the last six instances, indices
   * 353 to 358. A miss in convert(int) therefore reaches them last, after 353 failed comparisons.
   */
  public static final int _kSecPackGiftBoxPrizeNotice = 1031001;
  public static final int _kSecPackGiftBoxPrizeNoticeByUid = 1031002;
  public static final int _kSecPackGiftBoxScoreNotice = 1031003;
  public static final int _kSecPackGiftVotePanel = 6420;
  public static final int _kSecPackGiftVoteUserInfo = 6421;
  public static final int _kSecPackGuestDissWeekRankChangeBanner = 6240;
  public static final int _kSecPackGuestDissWeekRankListNotice = 6238;
  public static final int _kSecPackGuestLoveWeekRankChangeBanner = 6239;
  public static final int _kSecPackGuestLoveWeekRankListNotice = 6237;
  public static final int _kSecPackH5ActivityHorizontalInfoChanged = 6271;
  public static final int _kSecPackH5ActivityPanelURL = 6272;
  public static final int _kSecPackInteractiveComInfo = 6645;
  public static final int _kSecPackLotteryAggreData = 6287;
  public static final int _kSecPackLotteryAnnounce = 6289;
  /**
   * The lottery codes 6285 to 6289 are contiguous. Their instances run from index 73 to 77 in
   * numeric order, before the news ticker at 6290.
   */
  public static final int _kSecPackLotteryData = 6286;
  public static final int _kSecPackLotteryEndNotice = 6288;
  public static final int _kSecPackLotteryPanel = 6285;
  public static final int _kSecPackLuckyCatAwardNotice = 6281;
  public static final int _kSecPackLuckyCatPannel = 6280;
  public static final int _kSecPackLuckyCatStateChanged = 6282;
  public static final int _kSecPackMultiAudioRoomEnterMsg = 6115;
  public static final int _kSecPackNearbyNNTEnterNoticePid = 6112;
  public static final int _kSecPackNewsTickerNotice = 6290;
  public static final int _kSecPackNormalUsrEnterMsg = 6111;
  public static final int _kSecPackOnTVAutoAwardNotice = 6299;
  public static final int _kSecPackOnTVBarrageNotice = 6298;
  public static final int _kSecPackOnTVData = 6296;
  public static final int _kSecPackOnTVEndNotice = 6297;
  public static final int _kSecPackOnTVPanel = 6295;
  public static final int _kSecPackOnTVSendItemModePanel = 6294;
  public static final int _kSecPackOnlineWeekRankNotice = 6292;
  /**
   * The PK codes are 6302 to 6309 plus 6320 to 6322. There is no entry for 6300, 6301 or 6310 to
   * 6319, so those numbers convert to null.
   */
  public static final int _kSecPackPKEndNotice = 6303;
  public static final int _kSecPackPKInfoNotice = 6320;
  public static final int _kSecPackPKInviteeNotice = 6306;
  public static final int _kSecPackPKInviterRsp = 6307;
  public static final int _kSecPackPKLotteryNotice = 6321;
  public static final int _kSecPackPKOpponentMsg = 6308;
  public static final int _kSecPackPKRoundEndNotice = 6305;
  public static final int _kSecPackPKRoundStartNotice = 6304;
  public static final int _kSecPackPKScreenShotNotice = 6309;
  public static final int _kSecPackPKSpeakNotice = 6322;
  public static final int _kSecPackPKStartNotice = 6302;
  /**
   * 1031012 is the largest of the 1031xxx codes. Its instance is the final slot, index 358, so
   * adding a new instance means using index 359 and enlarging the values array.
   */
  public static final int _kSecPackRedPacketPannelNotice = 1031012;
  public static final int _kSecPackRedPacketScoreNotice = 1031010;
  public static final int _kSecPackRedPacketUserNotice = 1031011;
  public static final int _kSecPackSetVBadgeInfoNotice = 6236;
  public static final int _kSecPackSpecialUserEnterMsg = 6114;
  public static final int _kSecPackToastNotice = 6293;
  public static final int _kSecPackTourFieldAudienceNotice = 5151;
  public static final int _kSecPackTypeActiveGameRspNotice = 7507;
  public static final int _kSecPackTypeActivityCommon = 1010002;
  public static final int _kSecPackTypeActivityMsgNotice = 1010003;
  public static final int _kSecPackTypeActivityTorMsgNotice = 1010005;
  public static final int _kSecPackTypeActivityUserInfo = 1010004;
  public static final int _kSecPackTypeAddCdnLineNotice = 8901;
  /**
   * 1500 and 2000 pair by name as Begin and End, with only 1501 and 1502 defined between them.
   * convert returns null for 1503 to 1999 even though those numbers lie inside the pair, because
   * the class keeps only the listed entries and tests no ranges.
   */
  public static final int _kSecPackTypeAdsBegin = 1500;
  public static final int _kSecPackTypeAdsEnd = 2000;
  public static final int _kSecPackTypeAdsPush = 1501;
  public static final int _kSecPackTypeAttendeeCountNotice = 8006;
  public static final int _kSecPackTypeAuditorEnterLiveNotice = 10040;
  public static final int _kSecPackTypeAuditorRoleChangeNotice = 10041;
  public static final int _kSecPackTypeAwardNotice = 7022;
  public static final int _kSecPackTypeBatchGameInfoNotice = 7500;
  public static final int _kSecPackTypeBeatMonstorResultNotice = 7023;
  public static final int _kSecPackTypeBeginLiveNotice = 8000;
  public static final int _kSecPackTypeBeginLivePopupNotify = 1023100;
  /**
   * 10000 and 10001 sit far from 10010 in the instance order, at indices 20 and 21 against 220,
   * although their numbers are close.
   */
  public static final int _kSecPackTypeBlackWordBc = 10000;
  public static final int _kSecPackTypeBlackWordBcNew = 10001;
  public static final int _kSecPackTypeBlackWordsNotice = 10010;
  public static final int _kSecPackTypeBoxTaskCleanBroadcast = 1020200;
  public static final int _kSecPackTypeBuyBetNotice = 7505;
  public static final int _kSecPackTypeChangePushStreamNotice = 8902;
  public static final int _kSecPackTypeCharadesRankNotice = 10050;
  public static final int _kSecPackTypeChiJiSelectItemNotice = 1021102;
  public static final int _kSecPackTypeChiJiSettleResultNotice = 1021103;
  public static final int _kSecPackTypeChiJiStartGuessNotice = 1021101;
  public static final int _kSecPackTypeClickLuckBagNotice = 7020;
  public static final int _kSecPackTypeClickPraiseNotice = 7010;
  public static final int _kSecPackTypeContributionPresenterNotify = 6630;
  public static final int _kSecPackTypeContributionRankChangeBanner = 6632;
  public static final int _kSecPackTypeContributionRankNotify = 6631;
  public static final int _kSecPackTypeCorpsMsg = 1010001;
  public static final int _kSecPackTypeCountDownNotice = 7024;
  public static final int _kSecPackTypeCoverHostPushConfig = 10032;
  public static final int _kSecPackTypeDailyPresentNotice = 1020002;
  public static final int _kSecPackTypeDirectorLMStatusChangeNotice = 42010;
  public static final int _kSecPackTypeDownPlaneNotice = 7603;
  public static final int _kSecPackTypeEndGameNotice = 1020102;
  public static final int _kSecPackTypeEndHistoryGameNotice = 7502;
  public static final int _kSecPackTypeEndLiveNotice = 8001;
  public static final int _kSecPackTypeEndMonstorNotice = 7026;
  public static final int _kSecPackTypeEnterLivePushConfig = 10031;
  public static final int _kSecPackTypeExpressionEmoticonNotice = 1420;
  public static final int _kSecPackTypeFaceWeekStarWeekChanged = 6101;
  public static final int _kSecPackTypeFansVideoSharedNotify = 1000108;
  public static final int _kSecPackTypeForceChangeStreamSettingNotice = 8005;
  public static final int _kSecPackTypeGHManagerChangeNotice = 10043;
  public static final int _kSecPackTypeGambleResultNoticePacket = 7012;
  public static final int _kSecPackTypeGameGetbackBeanFinishNotice = 7513;
  public static final int _kSecPackTypeGameInfoChangeNotice = 7501;
  public static final int _kSecPackTypeGameInfoNotice = 1020101;
  public static final int _kSecPackTypeGameResettlementFinishNotice = 7512;
  public static final int _kSecPackTypeGameResettlementNotice = 7511;
  public static final int _kSecPackTypeGameSettlementNotice = 7503;
  public static final int _kSecPackTypeGameStartNotice = 1020104;
  public static final int _kSecPackTypeGetFreePropNotice = 7027;
  public static final int _kSecPackTypeGrantBigLuckBagNotice = 7016;
  public static final int _kSecPackTypeGrantLuckBagNotice = 7015;
  public static final int _kSecPackTypeGuardianNoticeInfoList = 1020000;
  public static final int _kSecPackTypeGuardianPresenterInfoNotice = 1020001;
  public static final int _kSecPackTypeGuildPosNotice = 10044;
  /**
   * The HYUDB codes 10220051 to 10220054 are eight-digit numbers. Their instances sit at indices
   * 308 to 311, between 1022001 and 1023000 in the scan order, so index order is not numeric order
   * here either.
   */
  public static final int _kSecPackTypeHYUDBKickBan = 10220052;
  public static final int _kSecPackTypeHYUDBKickPasswordChange = 10220053;
  public static final int _kSecPackTypeHYUDBNotify = 10220051;
  public static final int _kSecPackTypeHYUDBSafetyVerification = 10220054;
  public static final int _kSecPackTypeHidePrePictureNotify = 6643;
  public static final int _kSecPackTypeHideScreenSkinNotify = 6641;
  public static final int _kSecPackTypeIntegralTopThreeNotice = 7030;
  public static final int _kSecPackTypeInterveneCountRsp = 44000;
  /**
   * Pairs by name with _kSecPackTypeItemConsumEnd at 7000. The item codes 6501 to 6507 and the
   * whole 6600s block lie numerically between them, yet the two bounds are plain entries at
   * indices 119 and 149, and nothing here uses them as limits.
   */
  public static final int _kSecPackTypeItemConsumBegin = 6500;
  public static final int _kSecPackTypeItemConsumEnd = 7000;
  public static final int _kSecPackTypeItemConsumSubNotify = 6501;
  public static final int _kSecPackTypeItemConsumTopNotify = 6502;
  public static final int _kSecPackTypeItemGameTopNotify = 6507;
  public static final int _kSecPackTypeItemLotteryGameNotify = 6617;
  public static final int _kSecPackTypeItemLotterySubNotify = 6616;
  public static final int _kSecPackTypeItemPresenterNotify = 6504;
  public static final int _kSecPackTypeItemReloadNotify = 6505;
  public static final int _kSecPackTypeItemScreenNotify = 6506;
  public static final int _kSecPackTypeItemUpdateNotify = 6503;
  /**
   * The LM codes run from 42005 to 42012 with 42007 missing, so convert(42007) returns null. Their
   * instances sit together at indices 237 to 243.
   */
  public static final int _kSecPackTypeLMInviteReq = 42005;
  public static final int _kSecPackTypeLMInviteResp = 42006;
  public static final int _kSecPackTypeLMPresenterListNotice = 42012;
  public static final int _kSecPackTypeLMRemovePresenterReq = 42009;
  public static final int _kSecPackTypeLMStatusChangeNotice = 42008;
  public static final int _kSecPackTypeLinkMicPresenterMessage = 9000;
  public static final int _kSecPackTypeLiveFavorNotify = 1000101;
  public static final int _kSecPackTypeLiveInfoChangedNotice = 8004;
  public static final int _kSecPackTypeLiveMeetingSyncNotice = 1025601;
  public static final int _kSecPackTypeLiveRoomTransferNotice = 1025605;
  public static final int _kSecPackTypeLiveSharedNotify = 1000104;
  public static final int _kSecPackTypeLivingStreamEndNotice = 8103;
  public static final int _kSecPackTypeLivingStreamInfoNotice = 8102;
  public static final int _kSecPackTypeLuckyUserNotice = 1020103;
  public static final int _kSecPackTypeMGGUSChannelNotice = 1025498;
  public static final int _kSecPackTypeMGGUStatusNotice = 1025497;
  public static final int _kSecPackTypeMLinkMicSeatStatNotify = 1000010;
  public static final int _kSecPackTypeMLinkMicStatNotify = 1000012;
  public static final int _kSecPackTypeMLinkMicStatNotifyOld = 1000011;
  public static final int _kSecPackTypeMLinkMicSwitchNotify = 1000009;
  public static final int _kSecPackTypeMVideoLinkMicActionNotify = 1000032;
  public static final int _kSecPackTypeMVideoLinkMicStatNotify = 1000031;
  public static final int _kSecPackTypeMVideoLinkMicStatNotify2 = 1000033;
  public static final int _kSecPackTypeMaiXuChangeNotice = 8010;
  public static final int _kSecPackTypeMakeFriendsAuthNotice = 1025603;
  public static final int _kSecPackTypeMakeFriendsHatNotice = 1025602;
  public static final int _kSecPackTypeMakeFriendsPKInfoNotice = 1025604;
  public static final int _kSecPackTypeMatchMatchRecLiveInfo = 1029001;
  public static final int _kSecPackTypeMatchPresenterListNotice = 42011;
  public static final int _kSecPackTypeMatchPushLiveProfile = 1029000;
  public static final int _kSecPackTypeMessageNotice = 1400;
  public static final int _kSecPackTypeMonsterEntryNotice = 7021;
  public static final int _kSecPackTypeMsgMarkReadNotify = 1022001;
  public static final int _kSecPackTypeMsgPullNotify = 1022000;
  public static final int _kSecPackTypeMultiAudioKickNotice = 1025402;
  public static final int _kSecPackTypeMultiAudioRoomChatNotice = 1025403;
  public static final int _kSecPackTypeMultiAudioRoomMessageTransmit = 1025405;
  public static final int _kSecPackTypeMultiAudioRoomSyncNotice = 1025401;
  public static final int _kSecPackTypeMultiAudioSystemNotice = 1025404;
  public static final int _kSecPackTypeNewNobleNotice = 1001;
  public static final int _kSecPackTypeNobleEnd = 1203;
  public static final int _kSecPackTypeNobleEnterNotice = 1002;
  public static final int _kSecPackTypeNobleSpeak = 1003;
  public static final int _kSecPackTypeNobleSpeakNew = 1004;
  public static final int _kSecPackTypeNobleTips = 1000;
  /**
   * The PCPushADNotice family covers 1025493 to 1025496. The instances put 1025496 at index 334
   * ahead of 1025495 at index 335, another case where the array is not sorted by value.
   */
  public static final int _kSecPackTypePCPushADNotice = 1025495;
  public static final int _kSecPackTypePCPushADNoticeADR = 1025494;
  public static final int _kSecPackTypePCPushADNoticeIOS = 1025496;
  public static final int _kSecPackTypePCPushADNoticeWeb = 1025493;
  public static final int _kSecPackTypePanelInfoNotice = 7600;
  public static final int _kSecPackTypePetardPanelInfoNotice = 7017;
  public static final int _kSecPackTypePetardRankInfoNotice = 7018;
  public static final int _kSecPackTypePhonePushNotice = 1025501;
  public static final int _kSecPackTypePlanePopupNotice = 7604;
  public static final int _kSecPackTypePlayPlaneRankChangeNotice = 7605;
  public static final int _kSecPackTypePopupWindowNotify = 1023102;
  public static final int _kSecPackTypePresenterEndBreakGameNotice = 7506;
  public static final int _kSecPackTypePresenterEndGameNotice = 7504;
  public static final int _kSecPackTypePresenterEndGameRspNotice = 7510;
  public static final int _kSecPackTypePresenterHighlightMomentCompleteNotice = 1030002;
  public static final int _kSecPackTypePresenterLevelInfoNotice = 7707;
  public static final int _kSecPackTypePresenterLevelNotice = 7708;
  public static final int _kSecPackTypePresenterLevelUpgradeNotice = 7709;
  public static final int _kSecPackTypePresenterListChangeNotice = 8007;
  public static final int _kSecPackTypePresenterPopupNotice = 7602;
  public static final int _kSecPackTypePresenterUpgradeNotice = 7700;
  public static final int _kSecPackTypePresenterVideoClipComplateNotice = 1030001;
  public static final int _kSecPackTypePugcListUpdateNotice = 1025800;
  public static final int _kSecPackTypePugcVipRedirectNotice = 1025801;
  public static final int _kSecPackTypeRankChangeNotice = 7019;
  public static final int _kSecPackTypeRankInfoNotice = 7601;
  public static final int _kSecPackTypeRePushCdnNotice = 8900;
  public static final int _kSecPackTypeRecptionRankEnterNotice = 5171;
  public static final int _kSecPackTypeRecptionRankListNotice = 5170;
  public static final int _kSecPackTypeReplayMessage = 9011;
  public static final int _kSecPackTypeReplayPresenterInLive = 9010;
  public static final int _kSecPackTypeResumeGameRspNotice = 7509;
  public static final int _kSecPackTypeRevenueDayRankNotice = 1030004;
  public static final int _kSecPackTypeRevenueHourRankNotice = 1030003;
  public static final int _kSecPackTypeRoomAuditConfNotice = 10042;
  public static final int _kSecPackTypeShowPrePictureNotify = 6642;
  public static final int _kSecPackTypeShowScreenSkinNotify = 6640;
  public static final int _kSecPackTypeStandingsTopThreeNotice = 7025;
  public static final int _kSecPackTypeStreamEndNotice = 8003;
  public static final int _kSecPackTypeStreamSetting = 8002;
  /**
   * The 3199 entry sits at index 18, ahead of 3140 at index 19, despite its larger number.
   */
  public static final int _kSecPackTypeSubscribeEnd = 3199;
  public static final int _kSecPackTypeSubscribeInfoNotice = 3102;
  public static final int _kSecPackTypeSubscribeInfoNoticeTaf = 3104;
  public static final int _kSecPackTypeSubscribeInform = 3140;
  public static final int _kSecPackTypeSubscribePresenterNotice = 3101;
  public static final int _kSecPackTypeSubscribePresenterNoticeTaf = 3103;
  public static final int _kSecPackTypeSubscriberBeginLivePopup = 1024000;
  public static final int _kSecPackTypeSuspendGameRspNotice = 7508;
  public static final int _kSecPackTypeTMCupPushTeamInfo = 1029002;
  public static final int _kSecPackTypeTexasActionNotice = 1021005;
  public static final int _kSecPackTypeTexasActionResp = 1021003;
  public static final int _kSecPackTypeTexasCardInfoNotice = 1021004;
  /**
   * The Texas codes run from 1021003 to 1021019. The 1021010 slot in that run belongs to
   * kSecPackTyperShowCardActionNotify, whose name has no Texas part.
   */
  public static final int _kSecPackTypeTexasCountdownBroadcast = 1021018;
  public static final int _kSecPackTypeTexasDealCardsNotice = 1021008;
  public static final int _kSecPackTypeTexasDelPlayerBroadcast = 1021011;
  public static final int _kSecPackTypeTexasGameOverNotify = 1021009;
  public static final int _kSecPackTypeTexasGameResultNotify = 1021006;
  public static final int _kSecPackTypeTexasJoinGameBroadcast = 1021015;
  public static final int _kSecPackTypeTexasLiveInfoBroadcast = 1021013;
  public static final int _kSecPackTypeTexasNewGameBroadcast = 1021012;
  public static final int _kSecPackTypeTexasPlayerLeaveBroadcast = 1021014;
  public static final int _kSecPackTypeTexasPlayerStatusBroadcast = 1021016;
  public static final int _kSecPackTypeTexasRechargeBankrollBroadcast = 1021019;
  public static final int _kSecPackTypeTexasRoundOverNotice = 1021007;
  public static final int _kSecPackTypeTexasSpeakerBanBroadcast = 1021017;
  public static final int _kSecPackTypeTopicListNotice = 7050;
  public static final int _kSecPackTypeTransmitMsg = 10020;
  public static final int _kSecPackTypeTransmitMsgByUid = 10021;
  public static final int _kSecPackTypeTreasureLotteryResultBroadCast = 6605;
  public static final int _kSecPackTypeTreasureLotteryResultNotice = 6600;
  public static final int _kSecPackTypeTreasureNotice = 6601;
  public static final int _kSecPackTypeTreasureResultBroadcast = 6602;
  public static final int _kSecPackTypeTreasureSendNotice = 6604;
  public static final int _kSecPackTypeTreasureStatNotice = 6603;
  public static final int _kSecPackTypeUDBSafeNotify = 1000105;
  /**
   * 100100 is the only six-digit code. Its instance, index 246, comes between 44000 and 1000001,
   * so index order happens to agree with numeric order at this point.
   */
  public static final int _kSecPackTypeUploadLog = 100100;
  public static final int _kSecPackTypeUserCardNotice = 6001;
  public static final int _kSecPackTypeUserEnter = 1000102;
  public static final int _kSecPackTypeUserInfoChange = 6002;
  public static final int _kSecPackTypeUserLeave = 1000103;
  public static final int _kSecPackTypeUserStampListNoticePacket = 7013;
  public static final int _kSecPackTypeUserStampNotice = 7011;
  public static final int _kSecPackTypeUserTeaseRecordsBroadcast = 1020100;
  public static final int _kSecPackTypeVideoModeNoticePacket = 7014;
  public static final int _kSecPackTypeWCMATVCNotice = 1025492;
  public static final int _kSecPackTypeWCRRoomChatNotice = 1025491;
  public static final int _kSecPackTypeWCRRoomStateNotice = 1025490;
  public static final int _kSecPackTypeWebSocketRedirect = 1025305;
  public static final int _kSecPackTypeWebSocketRegisterGroup = 1025306;
  public static final int _kSecPackTypeWeekStarPropsWeekChanged = 6100;
  public static final int _kSecPackTypeWeekStarTab = 6102;
  public static final int _kSecPackTypeWelcomeTextNotice = 10030;
  public static final int _kSecPackTypeWelfarePackageEndNotice = 7706;
  public static final int _kSecPackTypeWelfarePackageNotice = 7704;
  public static final int _kSecPackTypeWelfarePackageStartNotice = 7703;
  public static final int _kSecPackTypeWelfareTaskNotice = 7701;
  public static final int _kSecPackTypeWelfareTaskResultNotice = 7702;
  public static final int _kSecPackTypeWelfareWinnersNotice = 7705;
  public static final int _kSecPackTypeZhixuPopupNotify = 1023101;
  /**
   * The name reads Typer, and convert(String) accepts only that exact spelling.
   */
  public static final int _kSecPackTyperShowCardActionNotify = 1021010;
  public static final int _kSecPackUserBarNotice = 6051;
  public static final int _kSecPackUserGetGiftNotice = 6234;
  public static final int _kSecPackViewerListNotice = 6203;
  public static final int _kSecPackVipBarListNotice = 6210;
  public static final int _kSecPackVipEnterBanner = 6110;
  public static final int _kSecPackWeekRankChangeBanner = 6222;
  public static final int _kSecPackWeekRankEnterBanner = 6221;
  public static final int _kSecPackWeekRankListNotice = 6220;
  public static final int _kSecPackWeekStarGiftInfo = 6235;
  public static final int _kSecPackXKShowGameOverNotice = 6336;
  public static final int _kSecPackXKShowGamePrepareNotice = 6334;
  public static final int _kSecPackXKShowGameStatusNotice = 6335;
  public static final int _kSecPackXKShowInviteeNotice = 6332;
  public static final int _kSecPackXKShowInviterRsp = 6333;
  public static final int _kSecPacketRaffleResultNotice = 7055;
  public static final int _kSecPacketRaffleWinnerNotice = 7054;
  public static final int _kSecPresenterTurnBackground = 1000109;
  public static final int _kSecPresenterTurnForeground = 1000110;
  /**
   * Sorted last because lowercase e comes after uppercase S in character order. The name lacks the
   * S of its neighbours, and the instance kecPackTypeNobleEnterSingle at index 5 is spelled the
   * same way.
   */
  public static final int _kecPackTypeNobleEnterSingle = 1005;
  /**
   * Holds every instance at the index passed to its constructor and is the only structure the
   * convert methods search. Its length of 359 must equal the number of instances built below. A
   * shorter array makes a constructor throw ArrayIndexOutOfBoundsException while the class
   * initialises. A longer one leaves null slots that make convert throw NullPointerException once
   * a scan reaches them without an earlier match. It must stay above the first instance, because
   * static initialisers run top to bottom and a constructor run before the array exists would
   * dereference null.
   */
  private static SecPackType[] values = new SecPackType[359];
  /**
   * Index 0 holds 1000, the smallest code, so convert(1000) succeeds on its first comparison,
   * while convert(999) scans everything and returns null.
   */
  public static final SecPackType kSecPackTypeNobleTips = new SecPackType(0, 1000, "kSecPackTypeNobleTips");
  public static final SecPackType kSecPackTypeNewNobleNotice = new SecPackType(1, 1001, "kSecPackTypeNewNobleNotice");
  public static final SecPackType kSecPackTypeNobleEnterNotice = new SecPackType(2, 1002, "kSecPackTypeNobleEnterNotice");
  public static final SecPackType kSecPackTypeNobleSpeak = new SecPackType(3, 1003, "kSecPackTypeNobleSpeak");
  public static final SecPackType kSecPackTypeNobleSpeakNew = new SecPackType(4, 1004, "kSecPackTypeNobleSpeakNew");
  /**
   * This name begins kecPack, without the S, and convert(String) needs that spelling. The matching
   * int constant is _kecPackTypeNobleEnterSingle, also 1005.
   */
  public static final SecPackType kecPackTypeNobleEnterSingle = new SecPackType(5, 1005, "kecPackTypeNobleEnterSingle");
  /**
   * The codes jump from 1005 to 1203 here. No entry exists for 1006 through 1202, so those numbers
   * convert to null after all 359 comparisons.
   */
  public static final SecPackType kSecPackTypeNobleEnd = new SecPackType(6, 1203, "kSecPackTypeNobleEnd");
  public static final SecPackType kSecPackTypeMessageNotice = new SecPackType(7, 1400, "kSecPackTypeMessageNotice");
  public static final SecPackType kSecPackTypeExpressionEmoticonNotice = new SecPackType(8, 1420, "kSecPackTypeExpressionEmoticonNotice");
  /**
   * The Ads entries fill indices 9 to 12: 1500, 1501, 1502 and 2000. Their order matches their
   * numbers.
   */
  public static final SecPackType kSecPackTypeAdsBegin = new SecPackType(9, 1500, "kSecPackTypeAdsBegin");
  public static final SecPackType kSecPackTypeAdsPush = new SecPackType(10, 1501, "kSecPackTypeAdsPush");
  /**
   * Worked lookup: convert(1502) fails on indices 0 to 10 and returns this instance on the twelfth
   * comparison. The name starts with capital K, so convert("kSecPackTypeAdsChannelPush") with a
   * lowercase k returns null, because String.equals is case-sensitive.
   */
  public static final SecPackType KSecPackTypeAdsChannelPush = new SecPackType(11, 1502, "KSecPackTypeAdsChannelPush");
  public static final SecPackType kSecPackTypeAdsEnd = new SecPackType(12, 2000, "kSecPackTypeAdsEnd");
  /**
   * Another capital-K name. convert(String) finds it only as KSecPackTypeSubscribeBegin, not with
   * a lowercase k as used by its neighbours at indices 14 to 19.
   */
  public static final SecPackType KSecPackTypeSubscribeBegin = new SecPackType(13, 3100, "KSecPackTypeSubscribeBegin");
  public static final SecPackType kSecPackTypeSubscribePresenterNotice = new SecPackType(14, 3101, "kSecPackTypeSubscribePresenterNotice");
  public static final SecPackType kSecPackTypeSubscribeInfoNotice = new SecPackType(15, 3102, "kSecPackTypeSubscribeInfoNotice");
  public static final SecPackType kSecPackTypeSubscribePresenterNoticeTaf = new SecPackType(16, 3103, "kSecPackTypeSubscribePresenterNoticeTaf");
  public static final SecPackType kSecPackTypeSubscribeInfoNoticeTaf = new SecPackType(17, 3104, "kSecPackTypeSubscribeInfoNoticeTaf");
  /**
   * Index order is not numeric order: 3199 at index 18 precedes 3140 at index 19. convert only
   * tests equality, so the linear scan still finds both. A binary search, or a scan that stops
   * once it passes the target number, would miss 3140.
   */
  public static final SecPackType kSecPackTypeSubscribeEnd = new SecPackType(18, 3199, "kSecPackTypeSubscribeEnd");
  /**
   * Worked lookup: convert(3140) fails on indices 0 to 18 and returns this instance after 20
   * comparisons.
   */
  public static final SecPackType kSecPackTypeSubscribeInform = new SecPackType(19, 3140, "kSecPackTypeSubscribeInform");
  /**
   * 10000 and 10001 are placed at indices 20 and 21, before 5151 at index 22. This is a second
   * spot where a larger number precedes a smaller one, so any change to a sorted or early-exit
   * lookup would break here too.
   */
  public static final SecPackType kSecPackTypeBlackWordBc = new SecPackType(20, 10000, "kSecPackTypeBlackWordBc");
  public static final SecPackType kSecPackTypeBlackWordBcNew = new SecPackType(21, 10001, "kSecPackTypeBlackWordBcNew");
  /**
   * Names switch between kSecPack and kPSecPack in this run. Lookups by name must copy the exact
   * prefix shown, since no normalisation is applied.
   */
  public static final SecPackType kSecPackTourFieldAudienceNotice = new SecPackType(22, 5151, "kSecPackTourFieldAudienceNotice");
  public static final SecPackType kPSecPackTourFieldPresenterNotice = new SecPackType(23, 5152, "kPSecPackTourFieldPresenterNotice");
  public static final SecPackType kPSecPackStampUserListNotice = new SecPackType(24, 5160, "kPSecPackStampUserListNotice");
  public static final SecPackType kPSecPackPrincessUpgradeNotice = new SecPackType(25, 5161, "kPSecPackPrincessUpgradeNotice");
  public static final SecPackType kPSecPackTop10PrincessGlamourListNotice = new SecPackType(26, 5162, "kPSecPackTop10PrincessGlamourListNotice");
  public static final SecPackType kPSecPackTop10RicherListNotice = new SecPackType(27, 5163, "kPSecPackTop10RicherListNotice");
  public static final SecPackType kPSecPackRicherWeekRank10ChangeNotice = new SecPackType(28, 5164, "kPSecPackRicherWeekRank10ChangeNotice");
  public static final SecPackType kPSecPackGlamourWeekRank10ChangeNotice = new SecPackType(29, 5165, "kPSecPackGlamourWeekRank10ChangeNotice");
  public static final SecPackType kPSecPackTop10RicherEnterNotice = new SecPackType(30, 5166, "kPSecPackTop10RicherEnterNotice");
  public static final SecPackType kSecPackTypeRecptionRankListNotice = new SecPackType(31, 5170, "kSecPackTypeRecptionRankListNotice");
  public static final SecPackType kSecPackTypeRecptionRankEnterNotice = new SecPackType(32, 5171, "kSecPackTypeRecptionRankEnterNotice");
  /**
   * The 6001 to 6051 entries at indices 33 to 35 start the long 6xxx block. That block runs up to
   * 6645 at index 148, in ascending order except where noted elsewhere.
   */
  public static final SecPackType kSecPackTypeUserCardNotice = new SecPackType(33, 6001, "kSecPackTypeUserCardNotice");
  public static final SecPackType kSecPackTypeUserInfoChange = new SecPackType(34, 6002, "kSecPackTypeUserInfoChange");
  public static final SecPackType kSecPackUserBarNotice = new SecPackType(35, 6051, "kSecPackUserBarNotice");
  public static final SecPackType kSecPackTypeWeekStarPropsWeekChanged = new SecPackType(36, 6100, "kSecPackTypeWeekStarPropsWeekChanged");
  public static final SecPackType kSecPackTypeFaceWeekStarWeekChanged = new SecPackType(37, 6101, "kSecPackTypeFaceWeekStarWeekChanged");
  public static final SecPackType kSecPackTypeWeekStarTab = new SecPackType(38, 6102, "kSecPackTypeWeekStarTab");
  /**
   * Indices 39 to 44 hold the contiguous run 6110 to 6115. Removing one would shift nothing,
   * because each instance names its own index, but it would leave a null slot unless the array
   * length and later indices were also adjusted.
   */
  public static final SecPackType kSecPackVipEnterBanner = new SecPackType(39, 6110, "kSecPackVipEnterBanner");
  public static final SecPackType kSecPackNormalUsrEnterMsg = new SecPackType(40, 6111, "kSecPackNormalUsrEnterMsg");
  public static final SecPackType kSecPackNearbyNNTEnterNoticePid = new SecPackType(41, 6112, "kSecPackNearbyNNTEnterNoticePid");
  public static final SecPackType kSecPackFacePidFansEnterMsg = new SecPackType(42, 6113, "kSecPackFacePidFansEnterMsg");
  public static final SecPackType kSecPackSpecialUserEnterMsg = new SecPackType(43, 6114, "kSecPackSpecialUserEnterMsg");
  public static final SecPackType kSecPackMultiAudioRoomEnterMsg = new SecPackType(44, 6115, "kSecPackMultiAudioRoomEnterMsg");
  public static final SecPackType kSecPackEnterPushInfoNotice = new SecPackType(45, 6200, "kSecPackEnterPushInfoNotice");
  public static final SecPackType kSecPackGameAdvertisementNotice = new SecPackType(46, 6201, "kSecPackGameAdvertisementNotice");
  public static final SecPackType kSecPackAdvanceUserEnterNotice = new SecPackType(47, 6202, "kSecPackAdvanceUserEnterNotice");
  public static final SecPackType kSecPackViewerListNotice = new SecPackType(48, 6203, "kSecPackViewerListNotice");
  public static final SecPackType kSecPackVipBarListNotice = new SecPackType(49, 6210, "kSecPackVipBarListNotice");
  /**
   * Codes 6220 to 6240 sit at indices 50 to 64. The 6230s and 6240 follow directly after 6223 with
   * nothing in between.
   */
  public static final SecPackType kSecPackWeekRankListNotice = new SecPackType(50, 6220, "kSecPackWeekRankListNotice");
  public static final SecPackType kSecPackWeekRankEnterBanner = new SecPackType(51, 6221, "kSecPackWeekRankEnterBanner");
  public static final SecPackType kSecPackWeekRankChangeBanner = new SecPackType(52, 6222, "kSecPackWeekRankChangeBanner");
  public static final SecPackType kSecPackFansSupportListNotice = new SecPackType(53, 6223, "kSecPackFansSupportListNotice");
  public static final SecPackType kSecPackFansRankListNotice = new SecPackType(54, 6230, "kSecPackFansRankListNotice");
  public static final SecPackType kSecPackFansUsingBadgeInfoNotice = new SecPackType(55, 6231, "kSecPackFansUsingBadgeInfoNotice");
  public static final SecPackType kSecPackFansBadgeScoreChangedNotice = new SecPackType(56, 6232, "kSecPackFansBadgeScoreChangedNotice");
  public static final SecPackType kSecPackFansInfoNotice = new SecPackType(57, 6233, "kSecPackFansInfoNotice");
  public static final SecPackType kSecPackUserGetGiftNotice = new SecPackType(58, 6234, "kSecPackUserGetGiftNotice");
  public static final SecPackType kSecPackWeekStarGiftInfo = new SecPackType(59, 6235, "kSecPackWeekStarGiftInfo");
  public static final SecPackType kSecPackSetVBadgeInfoNotice = new SecPackType(60, 6236, "kSecPackSetVBadgeInfoNotice");
  public static final SecPackType kSecPackGuestLoveWeekRankListNotice = new SecPackType(61, 6237, "kSecPackGuestLoveWeekRankListNotice");
  public static final SecPackType kSecPackGuestDissWeekRankListNotice = new SecPackType(62, 6238, "kSecPackGuestDissWeekRankListNotice");
  public static final SecPackType kSecPackGuestLoveWeekRankChangeBanner = new SecPackType(63, 6239, "kSecPackGuestLoveWeekRankChangeBanner");
  public static final SecPackType kSecPackGuestDissWeekRankChangeBanner = new SecPackType(64, 6240, "kSecPackGuestDissWeekRankChangeBanner");
  public static final SecPackType kSecPackGiftBarNotice = new SecPackType(65, 6250, "kSecPackGiftBarNotice");
  public static final SecPackType kSecPackChampionPresenterEnterChannel = new SecPackType(66, 6260, "kSecPackChampionPresenterEnterChannel");
  public static final SecPackType kSecPackActivityStatusNotice = new SecPackType(67, 6270, "kSecPackActivityStatusNotice");
  public static final SecPackType kSecPackH5ActivityHorizontalInfoChanged = new SecPackType(68, 6271, "kSecPackH5ActivityHorizontalInfoChanged");
  public static final SecPackType kSecPackH5ActivityPanelURL = new SecPackType(69, 6272, "kSecPackH5ActivityPanelURL");
  public static final SecPackType kSecPackLuckyCatPannel = new SecPackType(70, 6280, "kSecPackLuckyCatPannel");
  public static final SecPackType kSecPackLuckyCatAwardNotice = new SecPackType(71, 6281, "kSecPackLuckyCatAwardNotice");
  public static final SecPackType kSecPackLuckyCatStateChanged = new SecPackType(72, 6282, "kSecPackLuckyCatStateChanged");
  /**
   * The lottery run 6285 to 6289 fills indices 73 to 77. convert(6287), for example, returns
   * kSecPackLotteryAggreData after 76 comparisons.
   */
  public static final SecPackType kSecPackLotteryPanel = new SecPackType(73, 6285, "kSecPackLotteryPanel");
  public static final SecPackType kSecPackLotteryData = new SecPackType(74, 6286, "kSecPackLotteryData");
  public static final SecPackType kSecPackLotteryAggreData = new SecPackType(75, 6287, "kSecPackLotteryAggreData");
  public static final SecPackType kSecPackLotteryEndNotice = new SecPackType(76, 6288, "kSecPackLotteryEndNotice");
  public static final SecPackType kSecPackLotteryAnnounce = new SecPackType(77, 6289, "kSecPackLotteryAnnounce");
  public static final SecPackType kSecPackNewsTickerNotice = new SecPackType(78, 6290, "kSecPackNewsTickerNotice");
  public static final SecPackType kSecPackBannerNotice = new SecPackType(79, 6291, "kSecPackBannerNotice");
  public static final SecPackType kSecPackOnlineWeekRankNotice = new SecPackType(80, 6292, "kSecPackOnlineWeekRankNotice");
  public static final SecPackType kSecPackToastNotice = new SecPackType(81, 6293, "kSecPackToastNotice");
  public static final SecPackType kSecPackOnTVSendItemModePanel = new SecPackType(82, 6294, "kSecPackOnTVSendItemModePanel");
  public static final SecPackType kSecPackOnTVPanel = new SecPackType(83, 6295, "kSecPackOnTVPanel");
  public static final SecPackType kSecPackOnTVData = new SecPackType(84, 6296, "kSecPackOnTVData");
  public static final SecPackType kSecPackOnTVEndNotice = new SecPackType(85, 6297, "kSecPackOnTVEndNotice");
  public static final SecPackType kSecPackOnTVBarrageNotice = new SecPackType(86, 6298, "kSecPackOnTVBarrageNotice");
  public static final SecPackType kSecPackOnTVAutoAwardNotice = new SecPackType(87, 6299, "kSecPackOnTVAutoAwardNotice");
  /**
   * The PK block starts at 6302; nothing exists for 6300 or 6301. Indices 88 to 98 cover 6302 to
   * 6309 and 6320 to 6322.
   */
  public static final SecPackType kSecPackPKStartNotice = new SecPackType(88, 6302, "kSecPackPKStartNotice");
  public static final SecPackType kSecPackPKEndNotice = new SecPackType(89, 6303, "kSecPackPKEndNotice");
  public static final SecPackType kSecPackPKRoundStartNotice = new SecPackType(90, 6304, "kSecPackPKRoundStartNotice");
  public static final SecPackType kSecPackPKRoundEndNotice = new SecPackType(91, 6305, "kSecPackPKRoundEndNotice");
  public static final SecPackType kSecPackPKInviteeNotice = new SecPackType(92, 6306, "kSecPackPKInviteeNotice");
  public static final SecPackType kSecPackPKInviterRsp = new SecPackType(93, 6307, "kSecPackPKInviterRsp");
  public static final SecPackType kSecPackPKOpponentMsg = new SecPackType(94, 6308, "kSecPackPKOpponentMsg");
  public static final SecPackType kSecPackPKScreenShotNotice = new SecPackType(95, 6309, "kSecPackPKScreenShotNotice");
  public static final SecPackType kSecPackPKInfoNotice = new SecPackType(96, 6320, "kSecPackPKInfoNotice");
  public static final SecPackType kSecPackPKLotteryNotice = new SecPackType(97, 6321, "kSecPackPKLotteryNotice");
  public static final SecPackType kSecPackPKSpeakNotice = new SecPackType(98, 6322, "kSecPackPKSpeakNotice");
  /**
   * The XKShow codes 6332 to 6336 fill indices 99 to 103, followed by 6340 at index 104.
   */
  public static final SecPackType kSecPackXKShowInviteeNotice = new SecPackType(99, 6332, "kSecPackXKShowInviteeNotice");
  public static final SecPackType kSecPackXKShowInviterRsp = new SecPackType(100, 6333, "kSecPackXKShowInviterRsp");
  public static final SecPackType kSecPackXKShowGamePrepareNotice = new SecPackType(101, 6334, "kSecPackXKShowGamePrepareNotice");
  public static final SecPackType kSecPackXKShowGameStatusNotice = new SecPackType(102, 6335, "kSecPackXKShowGameStatusNotice");
  public static final SecPackType kSecPackXKShowGameOverNotice = new SecPackType(103, 6336, "kSecPackXKShowGameOverNotice");
  public static final SecPackType kSecPackCheckRoomStatusNotice = new SecPackType(104, 6340, "kSecPackCheckRoomStatusNotice");
  /**
   * The Face codes start at 6401 and continue to 6417 at index 116. The missing numbers in that
   * span, such as 6413, have no slot at all.
   */
  public static final SecPackType kSecPackFaceRankNotice = new SecPackType(105, 6401, "kSecPackFaceRankNotice");
  public static final SecPackType kSecPackFaceHitCallPresnterTips = new SecPackType(106, 6404, "kSecPackFaceHitCallPresnterTips");
  public static final SecPackType kSecPackFaceHitCallUserTips = new SecPackType(107, 6405, "kSecPackFaceHitCallUserTips");
  public static final SecPackType kSecPackFaceHitCallPannel = new SecPackType(108, 6406, "kSecPackFaceHitCallPannel");
  public static final SecPackType kSecPackFaceHitCallBetaPannelPush = new SecPackType(109, 6409, "kSecPackFaceHitCallBetaPannelPush");
  public static final SecPackType kSecPackFaceHitCallBetaPannelChest = new SecPackType(110, 6410, "kSecPackFaceHitCallBetaPannelChest");
  public static final SecPackType kSecPackFaceHitCallBetaPannelPresenterTips = new SecPackType(111, 6411, "kSecPackFaceHitCallBetaPannelPresenterTips");
  public static final SecPackType kSecPackFaceHitCallBetaBannerPush = new SecPackType(112, 6412, "kSecPackFaceHitCallBetaBannerPush");
  public static final SecPackType kSecPackFaceHitCallGammaPannelPush = new SecPackType(113, 6414, "kSecPackFaceHitCallGammaPannelPush");
  public static final SecPackType kSecPackFaceHitCallGammaPannelChest = new SecPackType(114, 6415, "kSecPackFaceHitCallGammaPannelChest");
  public static final SecPackType kSecPackFaceHitCallGammaPannelPresenterTips = new SecPackType(115, 6416, "kSecPackFaceHitCallGammaPannelPresenterTips");
  public static final SecPackType kSecPackFaceHitCallGammaBannerPush = new SecPackType(116, 6417, "kSecPackFaceHitCallGammaBannerPush");
  public static final SecPackType kSecPackGiftVotePanel = new SecPackType(117, 6420, "kSecPackGiftVotePanel");
  public static final SecPackType kSecPackGiftVoteUserInfo = new SecPackType(118, 6421, "kSecPackGiftVoteUserInfo");
  /**
   * The 6500 Begin entry sits at index 119. Its partner 7000 is thirty slots later at index 149,
   * and the item and lottery codes between them take the intervening slots.
   */
  public static final SecPackType kSecPackTypeItemConsumBegin = new SecPackType(119, 6500, "kSecPackTypeItemConsumBegin");
  public static final SecPackType kSecPackTypeItemConsumSubNotify = new SecPackType(120, 6501, "kSecPackTypeItemConsumSubNotify");
  public static final SecPackType kSecPackTypeItemConsumTopNotify = new SecPackType(121, 6502, "kSecPackTypeItemConsumTopNotify");
  public static final SecPackType kSecPackTypeItemUpdateNotify = new SecPackType(122, 6503, "kSecPackTypeItemUpdateNotify");
  public static final SecPackType kSecPackTypeItemPresenterNotify = new SecPackType(123, 6504, "kSecPackTypeItemPresenterNotify");
  public static final SecPackType kSecPackTypeItemReloadNotify = new SecPackType(124, 6505, "kSecPackTypeItemReloadNotify");
  public static final SecPackType kSecPackTypeItemScreenNotify = new SecPackType(125, 6506, "kSecPackTypeItemScreenNotify");
  public static final SecPackType kSecPackTypeItemGameTopNotify = new SecPackType(126, 6507, "kSecPackTypeItemGameTopNotify");
  public static final SecPackType kSecPackTypeTreasureLotteryResultNotice = new SecPackType(127, 6600, "kSecPackTypeTreasureLotteryResultNotice");
  public static final SecPackType kSecPackTypeTreasureNotice = new SecPackType(128, 6601, "kSecPackTypeTreasureNotice");
  public static final SecPackType kSecPackTypeTreasureResultBroadcast = new SecPackType(129, 6602, "kSecPackTypeTreasureResultBroadcast");
  public static final SecPackType kSecPackTypeTreasureStatNotice = new SecPackType(130, 6603, "kSecPackTypeTreasureStatNotice");
  public static final SecPackType kSecPackTypeTreasureSendNotice = new SecPackType(131, 6604, "kSecPackTypeTreasureSendNotice");
  public static final SecPackType kSecPackTypeTreasureLotteryResultBroadCast = new SecPackType(132, 6605, "kSecPackTypeTreasureLotteryResultBroadCast");
  /**
   * Indices 133 to 138 use capital-K names for the codes 6610 to 6615. Name lookups must keep the
   * capital K, while numeric lookups are unaffected.
   */
  public static final SecPackType KSecPackTypeHongBaoInfoNotify = new SecPackType(133, 6610, "KSecPackTypeHongBaoInfoNotify");
  public static final SecPackType KSecPackTypeHongBaoSubChannelNotify = new SecPackType(134, 6611, "KSecPackTypeHongBaoSubChannelNotify");
  public static final SecPackType KSecPackTypeHongBaoAllChannelNotify = new SecPackType(135, 6612, "KSecPackTypeHongBaoAllChannelNotify");
  public static final SecPackType KSecPackTypeHongBaoFecthSubChannelNotify = new SecPackType(136, 6613, "KSecPackTypeHongBaoFecthSubChannelNotify");
  public static final SecPackType KSecPackTypeHongBaoFetchFinishNotify = new SecPackType(137, 6614, "KSecPackTypeHongBaoFetchFinishNotify");
  public static final SecPackType KSecPackTypeHongBaoTimeCountdownNotify = new SecPackType(138, 6615, "KSecPackTypeHongBaoTimeCountdownNotify");
  /**
   * 6616 and 6617 continue the numeric run after the capital-K block but return to lowercase
   * names, at indices 139 and 140.
   */
  public static final SecPackType kSecPackTypeItemLotterySubNotify = new SecPackType(139, 6616, "kSecPackTypeItemLotterySubNotify");
  public static final SecPackType kSecPackTypeItemLotteryGameNotify = new SecPackType(140, 6617, "kSecPackTypeItemLotteryGameNotify");
  public static final SecPackType kSecPackTypeContributionPresenterNotify = new SecPackType(141, 6630, "kSecPackTypeContributionPresenterNotify");
  public static final SecPackType kSecPackTypeContributionRankNotify = new SecPackType(142, 6631, "kSecPackTypeContributionRankNotify");
  public static final SecPackType kSecPackTypeContributionRankChangeBanner = new SecPackType(143, 6632, "kSecPackTypeContributionRankChangeBanner");
  public static final SecPackType kSecPackTypeShowScreenSkinNotify = new SecPackType(144, 6640, "kSecPackTypeShowScreenSkinNotify");
  public static final SecPackType kSecPackTypeHideScreenSkinNotify = new SecPackType(145, 6641, "kSecPackTypeHideScreenSkinNotify");
  public static final SecPackType kSecPackTypeShowPrePictureNotify = new SecPackType(146, 6642, "kSecPackTypeShowPrePictureNotify");
  public static final SecPackType kSecPackTypeHidePrePictureNotify = new SecPackType(147, 6643, "kSecPackTypeHidePrePictureNotify");
  /**
   * 6645 at index 148 is the last 6xxx code; there is no entry for 6644. The next slot jumps to
   * 7000.
   */
  public static final SecPackType kSecPackInteractiveComInfo = new SecPackType(148, 6645, "kSecPackInteractiveComInfo");
  /**
   * The 7000 End entry at index 149 is found by convert(7000) like any other code. It bounds
   * nothing in this class.
   */
  public static final SecPackType kSecPackTypeItemConsumEnd = new SecPackType(149, 7000, "kSecPackTypeItemConsumEnd");
  /**
   * The 7010 to 7055 codes fill indices 150 to 171, ascending but with gaps such as 7028, 7029 and
   * 7031 to 7049.
   */
  public static final SecPackType kSecPackTypeClickPraiseNotice = new SecPackType(150, 7010, "kSecPackTypeClickPraiseNotice");
  public static final SecPackType kSecPackTypeUserStampNotice = new SecPackType(151, 7011, "kSecPackTypeUserStampNotice");
  public static final SecPackType kSecPackTypeGambleResultNoticePacket = new SecPackType(152, 7012, "kSecPackTypeGambleResultNoticePacket");
  public static final SecPackType kSecPackTypeUserStampListNoticePacket = new SecPackType(153, 7013, "kSecPackTypeUserStampListNoticePacket");
  public static final SecPackType kSecPackTypeVideoModeNoticePacket = new SecPackType(154, 7014, "kSecPackTypeVideoModeNoticePacket");
  public static final SecPackType kSecPackTypeGrantLuckBagNotice = new SecPackType(155, 7015, "kSecPackTypeGrantLuckBagNotice");
  public static final SecPackType kSecPackTypeGrantBigLuckBagNotice = new SecPackType(156, 7016, "kSecPackTypeGrantBigLuckBagNotice");
  public static final SecPackType kSecPackTypePetardPanelInfoNotice = new SecPackType(157, 7017, "kSecPackTypePetardPanelInfoNotice");
  public static final SecPackType kSecPackTypePetardRankInfoNotice = new SecPackType(158, 7018, "kSecPackTypePetardRankInfoNotice");
  public static final SecPackType kSecPackTypeRankChangeNotice = new SecPackType(159, 7019, "kSecPackTypeRankChangeNotice");
  public static final SecPackType kSecPackTypeClickLuckBagNotice = new SecPackType(160, 7020, "kSecPackTypeClickLuckBagNotice");
  public static final SecPackType kSecPackTypeMonsterEntryNotice = new SecPackType(161, 7021, "kSecPackTypeMonsterEntryNotice");
  public static final SecPackType kSecPackTypeAwardNotice = new SecPackType(162, 7022, "kSecPackTypeAwardNotice");
  public static final SecPackType kSecPackTypeBeatMonstorResultNotice = new SecPackType(163, 7023, "kSecPackTypeBeatMonstorResultNotice");
  public static final SecPackType kSecPackTypeCountDownNotice = new SecPackType(164, 7024, "kSecPackTypeCountDownNotice");
  public static final SecPackType kSecPackTypeStandingsTopThreeNotice = new SecPackType(165, 7025, "kSecPackTypeStandingsTopThreeNotice");
  public static final SecPackType kSecPackTypeEndMonstorNotice = new SecPackType(166, 7026, "kSecPackTypeEndMonstorNotice");
  public static final SecPackType kSecPackTypeGetFreePropNotice = new SecPackType(167, 7027, "kSecPackTypeGetFreePropNotice");
  public static final SecPackType kSecPackTypeIntegralTopThreeNotice = new SecPackType(168, 7030, "kSecPackTypeIntegralTopThreeNotice");
  public static final SecPackType kSecPackTypeTopicListNotice = new SecPackType(169, 7050, "kSecPackTypeTopicListNotice");
  public static final SecPackType kSecPacketRaffleWinnerNotice = new SecPackType(170, 7054, "kSecPacketRaffleWinnerNotice");
  public static final SecPackType kSecPacketRaffleResultNotice = new SecPackType(171, 7055, "kSecPacketRaffleResultNotice");
  /**
   * The 7500 to 7513 run occupies indices 172 to 185 without gaps, so index minus 172 equals the
   * code minus 7500 throughout this stretch.
   */
  public static final SecPackType kSecPackTypeBatchGameInfoNotice = new SecPackType(172, 7500, "kSecPackTypeBatchGameInfoNotice");
  public static final SecPackType kSecPackTypeGameInfoChangeNotice = new SecPackType(173, 7501, "kSecPackTypeGameInfoChangeNotice");
  public static final SecPackType kSecPackTypeEndHistoryGameNotice = new SecPackType(174, 7502, "kSecPackTypeEndHistoryGameNotice");
  public static final SecPackType kSecPackTypeGameSettlementNotice = new SecPackType(175, 7503, "kSecPackTypeGameSettlementNotice");
  public static final SecPackType kSecPackTypePresenterEndGameNotice = new SecPackType(176, 7504, "kSecPackTypePresenterEndGameNotice");
  public static final SecPackType kSecPackTypeBuyBetNotice = new SecPackType(177, 7505, "kSecPackTypeBuyBetNotice");
  public static final SecPackType kSecPackTypePresenterEndBreakGameNotice = new SecPackType(178, 7506, "kSecPackTypePresenterEndBreakGameNotice");
  public static final SecPackType kSecPackTypeActiveGameRspNotice = new SecPackType(179, 7507, "kSecPackTypeActiveGameRspNotice");
  public static final SecPackType kSecPackTypeSuspendGameRspNotice = new SecPackType(180, 7508, "kSecPackTypeSuspendGameRspNotice");
  public static final SecPackType kSecPackTypeResumeGameRspNotice = new SecPackType(181, 7509, "kSecPackTypeResumeGameRspNotice");
  public static final SecPackType kSecPackTypePresenterEndGameRspNotice = new SecPackType(182, 7510, "kSecPackTypePresenterEndGameRspNotice");
  public static final SecPackType kSecPackTypeGameResettlementNotice = new SecPackType(183, 7511, "kSecPackTypeGameResettlementNotice");
  public static final SecPackType kSecPackTypeGameResettlementFinishNotice = new SecPackType(184, 7512, "kSecPackTypeGameResettlementFinishNotice");
  public static final SecPackType kSecPackTypeGameGetbackBeanFinishNotice = new SecPackType(185, 7513, "kSecPackTypeGameGetbackBeanFinishNotice");
  /**
   * Indices 186 to 191 hold 7600 to 7605, followed directly by 7700 at index 192.
   */
  public static final SecPackType kSecPackTypePanelInfoNotice = new SecPackType(186, 7600, "kSecPackTypePanelInfoNotice");
  public static final SecPackType kSecPackTypeRankInfoNotice = new SecPackType(187, 7601, "kSecPackTypeRankInfoNotice");
  public static final SecPackType kSecPackTypePresenterPopupNotice = new SecPackType(188, 7602, "kSecPackTypePresenterPopupNotice");
  public static final SecPackType kSecPackTypeDownPlaneNotice = new SecPackType(189, 7603, "kSecPackTypeDownPlaneNotice");
  public static final SecPackType kSecPackTypePlanePopupNotice = new SecPackType(190, 7604, "kSecPackTypePlanePopupNotice");
  public static final SecPackType kSecPackTypePlayPlaneRankChangeNotice = new SecPackType(191, 7605, "kSecPackTypePlayPlaneRankChangeNotice");
  /**
   * 7700 to 7709 fill indices 192 to 201 with no missing numbers.
   */
  public static final SecPackType kSecPackTypePresenterUpgradeNotice = new SecPackType(192, 7700, "kSecPackTypePresenterUpgradeNotice");
  public static final SecPackType kSecPackTypeWelfareTaskNotice = new SecPackType(193, 7701, "kSecPackTypeWelfareTaskNotice");
  public static final SecPackType kSecPackTypeWelfareTaskResultNotice = new SecPackType(194, 7702, "kSecPackTypeWelfareTaskResultNotice");
  public static final SecPackType kSecPackTypeWelfarePackageStartNotice = new SecPackType(195, 7703, "kSecPackTypeWelfarePackageStartNotice");
  public static final SecPackType kSecPackTypeWelfarePackageNotice = new SecPackType(196, 7704, "kSecPackTypeWelfarePackageNotice");
  public static final SecPackType kSecPackTypeWelfareWinnersNotice = new SecPackType(197, 7705, "kSecPackTypeWelfareWinnersNotice");
  public static final SecPackType kSecPackTypeWelfarePackageEndNotice = new SecPackType(198, 7706, "kSecPackTypeWelfarePackageEndNotice");
  public static final SecPackType kSecPackTypePresenterLevelInfoNotice = new SecPackType(199, 7707, "kSecPackTypePresenterLevelInfoNotice");
  public static final SecPackType kSecPackTypePresenterLevelNotice = new SecPackType(200, 7708, "kSecPackTypePresenterLevelNotice");
  public static final SecPackType kSecPackTypePresenterLevelUpgradeNotice = new SecPackType(201, 7709, "kSecPackTypePresenterLevelUpgradeNotice");
  /**
   * The 8000 to 8007 run fills indices 202 to 209. 8010 follows at index 210, with nothing for
   * 8008 or 8009.
   */
  public static final SecPackType kSecPackTypeBeginLiveNotice = new SecPackType(202, 8000, "kSecPackTypeBeginLiveNotice");
  public static final SecPackType kSecPackTypeEndLiveNotice = new SecPackType(203, 8001, "kSecPackTypeEndLiveNotice");
  public static final SecPackType kSecPackTypeStreamSetting = new SecPackType(204, 8002, "kSecPackTypeStreamSetting");
  public static final SecPackType kSecPackTypeStreamEndNotice = new SecPackType(205, 8003, "kSecPackTypeStreamEndNotice");
  public static final SecPackType kSecPackTypeLiveInfoChangedNotice = new SecPackType(206, 8004, "kSecPackTypeLiveInfoChangedNotice");
  public static final SecPackType kSecPackTypeForceChangeStreamSettingNotice = new SecPackType(207, 8005, "kSecPackTypeForceChangeStreamSettingNotice");
  public static final SecPackType kSecPackTypeAttendeeCountNotice = new SecPackType(208, 8006, "kSecPackTypeAttendeeCountNotice");
  public static final SecPackType kSecPackTypePresenterListChangeNotice = new SecPackType(209, 8007, "kSecPackTypePresenterListChangeNotice");
  public static final SecPackType kSecPackTypeMaiXuChangeNotice = new SecPackType(210, 8010, "kSecPackTypeMaiXuChangeNotice");
  public static final SecPackType kSecPackTypeLivingStreamInfoNotice = new SecPackType(211, 8102, "kSecPackTypeLivingStreamInfoNotice");
  public static final SecPackType kSecPackTypeLivingStreamEndNotice = new SecPackType(212, 8103, "kSecPackTypeLivingStreamEndNotice");
  /**
   * The 8900 to 8902 entries at indices 213 to 215 are followed by 9000 at index 216.
   */
  public static final SecPackType kSecPackTypeRePushCdnNotice = new SecPackType(213, 8900, "kSecPackTypeRePushCdnNotice");
  public static final SecPackType kSecPackTypeAddCdnLineNotice = new SecPackType(214, 8901, "kSecPackTypeAddCdnLineNotice");
  public static final SecPackType kSecPackTypeChangePushStreamNotice = new SecPackType(215, 8902, "kSecPackTypeChangePushStreamNotice");
  public static final SecPackType kSecPackTypeLinkMicPresenterMessage = new SecPackType(216, 9000, "kSecPackTypeLinkMicPresenterMessage");
  public static final SecPackType kSecPackTypeReplayPresenterInLive = new SecPackType(217, 9010, "kSecPackTypeReplayPresenterInLive");
  public static final SecPackType kSecPackTypeReplayMessage = new SecPackType(218, 9011, "kSecPackTypeReplayMessage");
  /**
   * A capital-K name at index 219, so a name lookup needs KSecPackTypeTelecomSpeedup exactly.
   */
  public static final SecPackType KSecPackTypeTelecomSpeedup = new SecPackType(219, 9012, "KSecPackTypeTelecomSpeedup");
  /**
   * 10010 is here at index 220, two hundred slots after 10000 and 10001 at indices 20 and 21.
   */
  public static final SecPackType kSecPackTypeBlackWordsNotice = new SecPackType(220, 10010, "kSecPackTypeBlackWordsNotice");
  public static final SecPackType kSecPackTypeTransmitMsg = new SecPackType(221, 10020, "kSecPackTypeTransmitMsg");
  public static final SecPackType kSecPackTypeTransmitMsgByUid = new SecPackType(222, 10021, "kSecPackTypeTransmitMsgByUid");
  public static final SecPackType kSecPackTypeWelcomeTextNotice = new SecPackType(223, 10030, "kSecPackTypeWelcomeTextNotice");
  public static final SecPackType kSecPackTypeEnterLivePushConfig = new SecPackType(224, 10031, "kSecPackTypeEnterLivePushConfig");
  public static final SecPackType kSecPackTypeCoverHostPushConfig = new SecPackType(225, 10032, "kSecPackTypeCoverHostPushConfig");
  public static final SecPackType kSecPackTypeAuditorEnterLiveNotice = new SecPackType(226, 10040, "kSecPackTypeAuditorEnterLiveNotice");
  public static final SecPackType kSecPackTypeAuditorRoleChangeNotice = new SecPackType(227, 10041, "kSecPackTypeAuditorRoleChangeNotice");
  public static final SecPackType kSecPackTypeRoomAuditConfNotice = new SecPackType(228, 10042, "kSecPackTypeRoomAuditConfNotice");
  public static final SecPackType kSecPackTypeGHManagerChangeNotice = new SecPackType(229, 10043, "kSecPackTypeGHManagerChangeNotice");
  public static final SecPackType kSecPackTypeGuildPosNotice = new SecPackType(230, 10044, "kSecPackTypeGuildPosNotice");
  public static final SecPackType kSecPackTypeCharadesRankNotice = new SecPackType(231, 10050, "kSecPackTypeCharadesRankNotice");
  /**
   * The GamePK run 10101 to 10105 occupies indices 232 to 236 in order.
   */
  public static final SecPackType kSecPackGamePKInviteeNotice = new SecPackType(232, 10101, "kSecPackGamePKInviteeNotice");
  public static final SecPackType kSecPackGamePKInviterRsp = new SecPackType(233, 10102, "kSecPackGamePKInviterRsp");
  public static final SecPackType kSecPackGamePKReadyNotice = new SecPackType(234, 10103, "kSecPackGamePKReadyNotice");
  public static final SecPackType kSecPackGamePKProgressEvent = new SecPackType(235, 10104, "kSecPackGamePKProgressEvent");
  public static final SecPackType kSecPackGamePKResult = new SecPackType(236, 10105, "kSecPackGamePKResult");
  /**
   * Codes 42005 and 42006 are followed by 42008; with no 42007 slot, convert(42007) returns null.
   */
  public static final SecPackType kSecPackTypeLMInviteReq = new SecPackType(237, 42005, "kSecPackTypeLMInviteReq");
  public static final SecPackType kSecPackTypeLMInviteResp = new SecPackType(238, 42006, "kSecPackTypeLMInviteResp");
  public static final SecPackType kSecPackTypeLMStatusChangeNotice = new SecPackType(239, 42008, "kSecPackTypeLMStatusChangeNotice");
  public static final SecPackType kSecPackTypeLMRemovePresenterReq = new SecPackType(240, 42009, "kSecPackTypeLMRemovePresenterReq");
  public static final SecPackType kSecPackTypeDirectorLMStatusChangeNotice = new SecPackType(241, 42010, "kSecPackTypeDirectorLMStatusChangeNotice");
  public static final SecPackType kSecPackTypeMatchPresenterListNotice = new SecPackType(242, 42011, "kSecPackTypeMatchPresenterListNotice");
  public static final SecPackType kSecPackTypeLMPresenterListNotice = new SecPackType(243, 42012, "kSecPackTypeLMPresenterListNotice");
  /**
   * The name lacks the SecPackType part. convert(String) must be given kConfigurableChatNotice as
   * written.
   */
  public static final SecPackType kConfigurableChatNotice = new SecPackType(244, 43000, "kConfigurableChatNotice");
  public static final SecPackType kSecPackTypeInterveneCountRsp = new SecPackType(245, 44000, "kSecPackTypeInterveneCountRsp");
  /**
   * The single six-digit code, at index 246, separates the five-digit codes from the seven-digit
   * ones that follow.
   */
  public static final SecPackType kSecPackTypeUploadLog = new SecPackType(246, 100100, "kSecPackTypeUploadLog");
  /**
   * The capital-K MLive names start here and run to index 254. convert(1000001) returns this
   * instance after 248 comparisons.
   */
  public static final SecPackType KSecPackTypeMLiveComment = new SecPackType(247, 1000001, "KSecPackTypeMLiveComment");
  public static final SecPackType KSecPackTypeMLiveFavor = new SecPackType(248, 1000002, "KSecPackTypeMLiveFavor");
  public static final SecPackType KSecPackTypeMLiveLiveInfo = new SecPackType(249, 1000003, "KSecPackTypeMLiveLiveInfo");
  public static final SecPackType KSecPackTypeMLiveEnterLive = new SecPackType(250, 1000004, "KSecPackTypeMLiveEnterLive");
  public static final SecPackType KSecPackTypeMLiveLeaveLive = new SecPackType(251, 1000005, "KSecPackTypeMLiveLeaveLive");
  public static final SecPackType KSecPackTypeMLivePresentGift = new SecPackType(252, 1000006, "KSecPackTypeMLivePresentGift");
  public static final SecPackType KSecPackTypeMLiveUserInteraction = new SecPackType(253, 1000007, "KSecPackTypeMLiveUserInteraction");
  public static final SecPackType KSecPackTypeMLiveEndLive = new SecPackType(254, 1000008, "KSecPackTypeMLiveEndLive");
  /**
   * 1000009 to 1000012 at indices 255 to 258 continue straight on from 1000008. The next slot
   * jumps to 1000031.
   */
  public static final SecPackType kSecPackTypeMLinkMicSwitchNotify = new SecPackType(255, 1000009, "kSecPackTypeMLinkMicSwitchNotify");
  public static final SecPackType kSecPackTypeMLinkMicSeatStatNotify = new SecPackType(256, 1000010, "kSecPackTypeMLinkMicSeatStatNotify");
  public static final SecPackType kSecPackTypeMLinkMicStatNotifyOld = new SecPackType(257, 1000011, "kSecPackTypeMLinkMicStatNotifyOld");
  public static final SecPackType kSecPackTypeMLinkMicStatNotify = new SecPackType(258, 1000012, "kSecPackTypeMLinkMicStatNotify");
  public static final SecPackType kSecPackTypeMVideoLinkMicStatNotify = new SecPackType(259, 1000031, "kSecPackTypeMVideoLinkMicStatNotify");
  public static final SecPackType kSecPackTypeMVideoLinkMicActionNotify = new SecPackType(260, 1000032, "kSecPackTypeMVideoLinkMicActionNotify");
  public static final SecPackType kSecPackTypeMVideoLinkMicStatNotify2 = new SecPackType(261, 1000033, "kSecPackTypeMVideoLinkMicStatNotify2");
  /**
   * Indices 262 to 271 hold the contiguous run 1000101 to 1000110. Two of them, at indices 267 and
   * 268, use capital-K names.
   */
  public static final SecPackType kSecPackTypeLiveFavorNotify = new SecPackType(262, 1000101, "kSecPackTypeLiveFavorNotify");
  public static final SecPackType kSecPackTypeUserEnter = new SecPackType(263, 1000102, "kSecPackTypeUserEnter");
  public static final SecPackType kSecPackTypeUserLeave = new SecPackType(264, 1000103, "kSecPackTypeUserLeave");
  public static final SecPackType kSecPackTypeLiveSharedNotify = new SecPackType(265, 1000104, "kSecPackTypeLiveSharedNotify");
  public static final SecPackType kSecPackTypeUDBSafeNotify = new SecPackType(266, 1000105, "kSecPackTypeUDBSafeNotify");
  public static final SecPackType KSecPackTypeUserLevelUpgradeNotice = new SecPackType(267, 1000106, "KSecPackTypeUserLevelUpgradeNotice");
  public static final SecPackType KSecPackTypeUserNovieTaskComplete = new SecPackType(268, 1000107, "KSecPackTypeUserNovieTaskComplete");
  public static final SecPackType kSecPackTypeFansVideoSharedNotify = new SecPackType(269, 1000108, "kSecPackTypeFansVideoSharedNotify");
  public static final SecPackType kSecPresenterTurnBackground = new SecPackType(270, 1000109, "kSecPresenterTurnBackground");
  public static final SecPackType kSecPresenterTurnForeground = new SecPackType(271, 1000110, "kSecPresenterTurnForeground");
  /**
   * The 1010001 to 1010005 codes fill indices 272 to 276 in order.
   */
  public static final SecPackType kSecPackTypeCorpsMsg = new SecPackType(272, 1010001, "kSecPackTypeCorpsMsg");
  public static final SecPackType kSecPackTypeActivityCommon = new SecPackType(273, 1010002, "kSecPackTypeActivityCommon");
  public static final SecPackType kSecPackTypeActivityMsgNotice = new SecPackType(274, 1010003, "kSecPackTypeActivityMsgNotice");
  public static final SecPackType kSecPackTypeActivityUserInfo = new SecPackType(275, 1010004, "kSecPackTypeActivityUserInfo");
  public static final SecPackType kSecPackTypeActivityTorMsgNotice = new SecPackType(276, 1010005, "kSecPackTypeActivityTorMsgNotice");
  /**
   * The 1020000 to 1020200 entries occupy indices 277 to 285. Each stays in ascending order,
   * though the numbers jump between 1020002, 1020100 and 1020200.
   */
  public static final SecPackType kSecPackTypeGuardianNoticeInfoList = new SecPackType(277, 1020000, "kSecPackTypeGuardianNoticeInfoList");
  public static final SecPackType kSecPackTypeGuardianPresenterInfoNotice = new SecPackType(278, 1020001, "kSecPackTypeGuardianPresenterInfoNotice");
  public static final SecPackType kSecPackTypeDailyPresentNotice = new SecPackType(279, 1020002, "kSecPackTypeDailyPresentNotice");
  public static final SecPackType kSecPackTypeUserTeaseRecordsBroadcast = new SecPackType(280, 1020100, "kSecPackTypeUserTeaseRecordsBroadcast");
  public static final SecPackType kSecPackTypeGameInfoNotice = new SecPackType(281, 1020101, "kSecPackTypeGameInfoNotice");
  public static final SecPackType kSecPackTypeEndGameNotice = new SecPackType(282, 1020102, "kSecPackTypeEndGameNotice");
  public static final SecPackType kSecPackTypeLuckyUserNotice = new SecPackType(283, 1020103, "kSecPackTypeLuckyUserNotice");
  public static final SecPackType kSecPackTypeGameStartNotice = new SecPackType(284, 1020104, "kSecPackTypeGameStartNotice");
  public static final SecPackType kSecPackTypeBoxTaskCleanBroadcast = new SecPackType(285, 1020200, "kSecPackTypeBoxTaskCleanBroadcast");
  /**
   * The 1021003 to 1021019 run fills indices 286 to 302 with no missing numbers, including the
   * entry at 1021010 whose name is spelled with Typer.
   */
  public static final SecPackType kSecPackTypeTexasActionResp = new SecPackType(286, 1021003, "kSecPackTypeTexasActionResp");
  public static final SecPackType kSecPackTypeTexasCardInfoNotice = new SecPackType(287, 1021004, "kSecPackTypeTexasCardInfoNotice");
  public static final SecPackType kSecPackTypeTexasActionNotice = new SecPackType(288, 1021005, "kSecPackTypeTexasActionNotice");
  public static final SecPackType kSecPackTypeTexasGameResultNotify = new SecPackType(289, 1021006, "kSecPackTypeTexasGameResultNotify");
  public static final SecPackType kSecPackTypeTexasRoundOverNotice = new SecPackType(290, 1021007, "kSecPackTypeTexasRoundOverNotice");
  public static final SecPackType kSecPackTypeTexasDealCardsNotice = new SecPackType(291, 1021008, "kSecPackTypeTexasDealCardsNotice");
  public static final SecPackType kSecPackTypeTexasGameOverNotify = new SecPackType(292, 1021009, "kSecPackTypeTexasGameOverNotify");
  public static final SecPackType kSecPackTyperShowCardActionNotify = new SecPackType(293, 1021010, "kSecPackTyperShowCardActionNotify");
  public static final SecPackType kSecPackTypeTexasDelPlayerBroadcast = new SecPackType(294, 1021011, "kSecPackTypeTexasDelPlayerBroadcast");
  public static final SecPackType kSecPackTypeTexasNewGameBroadcast = new SecPackType(295, 1021012, "kSecPackTypeTexasNewGameBroadcast");
  public static final SecPackType kSecPackTypeTexasLiveInfoBroadcast = new SecPackType(296, 1021013, "kSecPackTypeTexasLiveInfoBroadcast");
  public static final SecPackType kSecPackTypeTexasPlayerLeaveBroadcast = new SecPackType(297, 1021014, "kSecPackTypeTexasPlayerLeaveBroadcast");
  public static final SecPackType kSecPackTypeTexasJoinGameBroadcast = new SecPackType(298, 1021015, "kSecPackTypeTexasJoinGameBroadcast");
  public static final SecPackType kSecPackTypeTexasPlayerStatusBroadcast = new SecPackType(299, 1021016, "kSecPackTypeTexasPlayerStatusBroadcast");
  public static final SecPackType kSecPackTypeTexasSpeakerBanBroadcast = new SecPackType(300, 1021017, "kSecPackTypeTexasSpeakerBanBroadcast");
  public static final SecPackType kSecPackTypeTexasCountdownBroadcast = new SecPackType(301, 1021018, "kSecPackTypeTexasCountdownBroadcast");
  public static final SecPackType kSecPackTypeTexasRechargeBankrollBroadcast = new SecPackType(302, 1021019, "kSecPackTypeTexasRechargeBankrollBroadcast");
  /**
   * 1021101 to 1021103 at indices 303 to 305 close the 1021xxx block.
   */
  public static final SecPackType kSecPackTypeChiJiStartGuessNotice = new SecPackType(303, 1021101, "kSecPackTypeChiJiStartGuessNotice");
  public static final SecPackType kSecPackTypeChiJiSelectItemNotice = new SecPackType(304, 1021102, "kSecPackTypeChiJiSelectItemNotice");
  public static final SecPackType kSecPackTypeChiJiSettleResultNotice = new SecPackType(305, 1021103, "kSecPackTypeChiJiSettleResultNotice");
  /**
   * 1022000 and 1022001 sit at indices 306 and 307, just before the eight-digit HYUDB codes.
   */
  public static final SecPackType kSecPackTypeMsgPullNotify = new SecPackType(306, 1022000, "kSecPackTypeMsgPullNotify");
  public static final SecPackType kSecPackTypeMsgMarkReadNotify = new SecPackType(307, 1022001, "kSecPackTypeMsgMarkReadNotify");
  /**
   * Indices 308 to 312 hold the five eight-digit codes, 10220051 to 10220054 and 10220251. They
   * sit between 1022001 and 1023000, so sorted order breaks again here.
   */
  public static final SecPackType kSecPackTypeHYUDBNotify = new SecPackType(308, 10220051, "kSecPackTypeHYUDBNotify");
  public static final SecPackType kSecPackTypeHYUDBKickBan = new SecPackType(309, 10220052, "kSecPackTypeHYUDBKickBan");
  public static final SecPackType kSecPackTypeHYUDBKickPasswordChange = new SecPackType(310, 10220053, "kSecPackTypeHYUDBKickPasswordChange");
  public static final SecPackType kSecPackTypeHYUDBSafetyVerification = new SecPackType(311, 10220054, "kSecPackTypeHYUDBSafetyVerification");
  /**
   * The name has no SecPackType part, and name lookups must use it exactly as given.
   */
  public static final SecPackType kAdvertisementReleaseNotify = new SecPackType(312, 10220251, "kAdvertisementReleaseNotify");
  /**
   * Back to seven-digit codes at index 313, with the SecPac spelling.
   * convert("kSecPackTypeWJBeginLiveNotice"), with the extra k, would return null.
   */
  public static final SecPackType kSecPacTypeWJBeginLiveNotice = new SecPackType(313, 1023000, "kSecPacTypeWJBeginLiveNotice");
  public static final SecPackType kSecPackTypeBeginLivePopupNotify = new SecPackType(314, 1023100, "kSecPackTypeBeginLivePopupNotify");
  public static final SecPackType kSecPackTypeZhixuPopupNotify = new SecPackType(315, 1023101, "kSecPackTypeZhixuPopupNotify");
  public static final SecPackType kSecPackTypePopupWindowNotify = new SecPackType(316, 1023102, "kSecPackTypePopupWindowNotify");
  public static final SecPackType kSecPackTypeSubscriberBeginLivePopup = new SecPackType(317, 1024000, "kSecPackTypeSubscriberBeginLivePopup");
  /**
   * Indices 318 to 321 switch to capital-K names for 1025000 and 1025300 to 1025302.
   */
  public static final SecPackType KSecPackTypeRMessageNotify = new SecPackType(318, 1025000, "KSecPackTypeRMessageNotify");
  public static final SecPackType KSecPackTypeSupportCampInfo = new SecPackType(319, 1025300, "KSecPackTypeSupportCampInfo");
  public static final SecPackType KSecPackTypeUserChangeSupportCamp = new SecPackType(320, 1025301, "KSecPackTypeUserChangeSupportCamp");
  public static final SecPackType KSecPackTypeUserSupportEffect = new SecPackType(321, 1025302, "KSecPackTypeUserSupportEffect");
  /**
   * 1025305 and 1025306 follow at indices 322 and 323; there are no entries for 1025303 or
   * 1025304.
   */
  public static final SecPackType kSecPackTypeWebSocketRedirect = new SecPackType(322, 1025305, "kSecPackTypeWebSocketRedirect");
  public static final SecPackType kSecPackTypeWebSocketRegisterGroup = new SecPackType(323, 1025306, "kSecPackTypeWebSocketRegisterGroup");
  /**
   * The 1025401 to 1025405 run fills indices 324 to 328 in order.
   */
  public static final SecPackType kSecPackTypeMultiAudioRoomSyncNotice = new SecPackType(324, 1025401, "kSecPackTypeMultiAudioRoomSyncNotice");
  public static final SecPackType kSecPackTypeMultiAudioKickNotice = new SecPackType(325, 1025402, "kSecPackTypeMultiAudioKickNotice");
  public static final SecPackType kSecPackTypeMultiAudioRoomChatNotice = new SecPackType(326, 1025403, "kSecPackTypeMultiAudioRoomChatNotice");
  public static final SecPackType kSecPackTypeMultiAudioSystemNotice = new SecPackType(327, 1025404, "kSecPackTypeMultiAudioSystemNotice");
  public static final SecPackType kSecPackTypeMultiAudioRoomMessageTransmit = new SecPackType(328, 1025405, "kSecPackTypeMultiAudioRoomMessageTransmit");
  /**
   * 1025490 to 1025492 at indices 329 to 331 lead into the four PCPushADNotice entries.
   */
  public static final SecPackType kSecPackTypeWCRRoomStateNotice = new SecPackType(329, 1025490, "kSecPackTypeWCRRoomStateNotice");
  public static final SecPackType kSecPackTypeWCRRoomChatNotice = new SecPackType(330, 1025491, "kSecPackTypeWCRRoomChatNotice");
  public static final SecPackType kSecPackTypeWCMATVCNotice = new SecPackType(331, 1025492, "kSecPackTypeWCMATVCNotice");
  public static final SecPackType kSecPackTypePCPushADNoticeWeb = new SecPackType(332, 1025493, "kSecPackTypePCPushADNoticeWeb");
  public static final SecPackType kSecPackTypePCPushADNoticeADR = new SecPackType(333, 1025494, "kSecPackTypePCPushADNoticeADR");
  /**
   * The 1025496 entry at index 334 comes before 1025495 at index 335. convert(1025495) therefore
   * runs 336 comparisons and convert(1025496) only 335.
   */
  public static final SecPackType kSecPackTypePCPushADNoticeIOS = new SecPackType(334, 1025496, "kSecPackTypePCPushADNoticeIOS");
  public static final SecPackType kSecPackTypePCPushADNotice = new SecPackType(335, 1025495, "kSecPackTypePCPushADNotice");
  public static final SecPackType kSecPackTypeMGGUStatusNotice = new SecPackType(336, 1025497, "kSecPackTypeMGGUStatusNotice");
  public static final SecPackType kSecPackTypeMGGUSChannelNotice = new SecPackType(337, 1025498, "kSecPackTypeMGGUSChannelNotice");
  /**
   * 1025800 and 1025801 at indices 338 and 339 precede 1025501 at index 340. This is the last
   * place where a larger code comes earlier in the array.
   */
  public static final SecPackType kSecPackTypePugcListUpdateNotice = new SecPackType(338, 1025800, "kSecPackTypePugcListUpdateNotice");
  public static final SecPackType kSecPackTypePugcVipRedirectNotice = new SecPackType(339, 1025801, "kSecPackTypePugcVipRedirectNotice");
  public static final SecPackType kSecPackTypePhonePushNotice = new SecPackType(340, 1025501, "kSecPackTypePhonePushNotice");
  /**
   * 1025601 to 1025605 fill indices 341 to 345 in order, after the out-of-order 1025501.
   */
  public static final SecPackType kSecPackTypeLiveMeetingSyncNotice = new SecPackType(341, 1025601, "kSecPackTypeLiveMeetingSyncNotice");
  public static final SecPackType kSecPackTypeMakeFriendsHatNotice = new SecPackType(342, 1025602, "kSecPackTypeMakeFriendsHatNotice");
  public static final SecPackType kSecPackTypeMakeFriendsAuthNotice = new SecPackType(343, 1025603, "kSecPackTypeMakeFriendsAuthNotice");
  public static final SecPackType kSecPackTypeMakeFriendsPKInfoNotice = new SecPackType(344, 1025604, "kSecPackTypeMakeFriendsPKInfoNotice");
  public static final SecPackType kSecPackTypeLiveRoomTransferNotice = new SecPackType(345, 1025605, "kSecPackTypeLiveRoomTransferNotice");
  /**
   * The 1029000 to 1029002 codes at indices 346 to 348 and the 1030001 to 1030004 codes at 349 to
   * 352 are ascending.
   */
  public static final SecPackType kSecPackTypeMatchPushLiveProfile = new SecPackType(346, 1029000, "kSecPackTypeMatchPushLiveProfile");
  public static final SecPackType kSecPackTypeMatchMatchRecLiveInfo = new SecPackType(347, 1029001, "kSecPackTypeMatchMatchRecLiveInfo");
  public static final SecPackType kSecPackTypeTMCupPushTeamInfo = new SecPackType(348, 1029002, "kSecPackTypeTMCupPushTeamInfo");
  public static final SecPackType kSecPackTypePresenterVideoClipComplateNotice = new SecPackType(349, 1030001, "kSecPackTypePresenterVideoClipComplateNotice");
  public static final SecPackType kSecPackTypePresenterHighlightMomentCompleteNotice = new SecPackType(350, 1030002, "kSecPackTypePresenterHighlightMomentCompleteNotice");
  public static final SecPackType kSecPackTypeRevenueHourRankNotice = new SecPackType(351, 1030003, "kSecPackTypeRevenueHourRankNotice");
  public static final SecPackType kSecPackTypeRevenueDayRankNotice = new SecPackType(352, 1030004, "kSecPackTypeRevenueDayRankNotice");
  /**
   * The final six slots, indices 353 to 358, hold 1031001 to 1031003 and 1031010 to 1031012. They
   * are reached last by every scan.
   */
  public static final SecPackType kSecPackGiftBoxPrizeNotice = new SecPackType(353, 1031001, "kSecPackGiftBoxPrizeNotice");
  public static final SecPackType kSecPackGiftBoxPrizeNoticeByUid = new SecPackType(354, 1031002, "kSecPackGiftBoxPrizeNoticeByUid");
  public static final SecPackType kSecPackGiftBoxScoreNotice = new SecPackType(355, 1031003, "kSecPackGiftBoxScoreNotice");
  public static final SecPackType kSecPackRedPacketScoreNotice = new SecPackType(356, 1031010, "kSecPackRedPacketScoreNotice");
  public static final SecPackType kSecPackRedPacketUserNotice = new SecPackType(357, 1031011, "kSecPackRedPacketUserNotice");
  /**
   * Index 358 is values.length minus one, so every slot is filled. A new instance needs index 359,
   * the array length raised to 360, and a matching int constant added above.
   */
  public static final SecPackType kSecPackRedPacketPannelNotice = new SecPackType(358, 1031012, "kSecPackRedPacketPannelNotice");
  /**
   * Set by the constructor to its name argument. toString returns it and convert(String) compares
   * against it, so it must match the spelling callers pass in, including case.
   */
  private String name;
  /**
   * The code given to the constructor. value() returns it and convert(int) compares against it.
   */
  private int value;

  /**
   * Builds one table entry and registers it by storing this in values[index]. The index alone
   * decides the slot, so two calls with the same index would leave only the later instance
   * reachable through convert, and an index outside 0 to 358 throws during class initialisation.
   * Being private, it runs only for the static fields above.
   */
  private SecPackType(int index, int value, String name)
  {
    this.name = new String();
    // The name is kept as given, with no check. Every caller here passes a non-null literal, which
    // convert(String) relies on when it calls equals on the stored name.
    this.name = name;
    this.value = value;
    // Registration is a side effect of construction, so the static fields above fill the array as
    // they initialise. Because the JVM finishes class initialisation before another class can call
    // convert, the scan sees a full array.
    values[index] = this;
  }

  /**
   * Maps a code back to its shared instance by scanning in index order and stopping at the first
   * entry whose value() equals the argument. It returns null when the loop passes the last index,
   * so callers must handle null for any code without an entry, such as 0, a negative number or
   * 1503. A hit costs index plus one comparisons; a miss always costs all 359.
   */
  public static SecPackType convert(int value)
  {
    // The scan starts at index 0 and tests equality only, so it does not depend on the array being
    // sorted by value, which it is not.
    int i = 0;
    while (true)
    {
      // The bounds test comes before the element access, so a miss returns null instead of reading
      // past the end of values.
      if (i >= values.length)
        return null;
      // Calls value() on each slot, so a null slot would throw here. If two entries ever shared a
      // code, the lower index would always win.
      if (values[i].value() == value)
        return values[i];
      i++;
    }
  }

  /**
   * Maps a name back to its instance with the same index-order scan, comparing against toString().
   * The match is exact and case-sensitive. convert("kSecPackTypeAdsPush") returns index 10 after
   * 11 comparisons. "KSecPackTypeAdsPush", the int constant's name "_kSecPackTypeAdsPush", or a
   * name with a trailing space all return null after 359 comparisons.
   */
  public static SecPackType convert(String name)
  {
    int i = 0;
    while (true)
    {
      if (i >= values.length)
        return null;
      // equals is called on the stored name rather than on the argument. A null argument therefore
      // yields false for every entry, and the method returns null instead of throwing.
      if (values[i].toString().equals(name))
        return values[i];
      i++;
    }
  }

  /**
   * Returns the constructor's code, for example 1502 for KSecPackTypeAdsChannelPush. This is the
   * key convert(int) matches, so convert(x.value()) returns x as long as no lower index holds the
   * same code.
   */
  public int value()
  {
    return this.value;
  }

  /**
   * Overridden to return the stored name, which is the string convert(String) compares against.
   * Changing this method would change which strings convert(String) accepts, so
   * convert(x.toString()) returns x only while the two stay in step.
   */
  @Override
  public String toString()
  {
    return this.name;
  }
}
