/*
 * Builds and reports analytics events for the gift panel: the panel being shown, other clicks
 * inside it, and the outcome of each gift send. Each public method fills a map of string
 * attributes and passes it with its event constant to NikoTrackerManager. Role and seat values are
 * read from LivingRoomManager, UserMgr and the audio room managers at call time, so they describe
 * the room as it is when the event fires.
 */
package com.dallevex.niko.livingroom.widget.giftdialog;

import android.text.TextUtils;

import com.dallevex.niko.livingroom.manager.LivingRoomManager;
import com.dallevex.niko.livingroom.manager.audio_room.AnchorAudioRoomMgr;
import com.dallevex.niko.livingroom.manager.audio_room.AudienceAudioRoomMgr;
import com.dallevex.niko.livingroom.manager.audio_room.bean.SeatInfo;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.udb.UserMgr;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

public class NikoGiftDialogStatisticsUtil {

    /**
     * Sent as the "action" attribute of the other-click event, written as a decimal string; for
     * example, CLICK_EVENT_FOLLOW is sent as "5".
     */
    public static final int CLICK_EVENT_GIFT = 1;          // 点击许愿 or 可发礼物 or 送礼按钮点击  上麦|申请上麦
    public static final int CLICK_EVENT_BAGGAGE = 2;       // 点背包
    public static final int CLICK_EVENT_TOOLS = 3;         // 点购买道具
    public static final int CLICK_EVENT_RECEIVER = 4;      // 点送礼对象
    public static final int CLICK_EVENT_FOLLOW = 5;        // 点关注
    public static final int CLICK_EVENT_DATA_CARD = 6;     //  tab 点击任务卡tab

    /**
     * Marker with source retention for the clickEvent parameter; it is dropped at compile time, so
     * nothing checks the value at runtime.
     */
    @ClickEvent
    @Retention(RetentionPolicy.SOURCE)
    public @interface ClickEvent{}

    /**
     * giftSendResult maps these to "normal", "fast_send" and "fast_send_combo".
     */
    public static final int SEND_GIFT_NORMAL = 1;               // 普通发送礼物
    public static final int SEND_GIFT_FAST = 2;                 // 长按快速发送
    public static final int SEND_GIFT_FAST_COMBO = 3;           // 长按快速发送(连击)，松手发送combo礼物


    @SendGiftType
    @Retention(RetentionPolicy.SOURCE)
    public @interface SendGiftType{}

    /**
     * Reports that the panel was shown and returns the same map so the caller can reuse its
     * attributes. "role1" is "host" when the current user is the anchor, "guest" when the user is
     * logged in and the audience room manager has them on a mic, and "audience" otherwise.
     */
    public static Map<String, String> showGiftPanel(boolean isMultiVoice,boolean isSlideUp){
        Map<String, String> map = new HashMap<>(3);
        map.put("room_type", isMultiVoice ? "multi_voice" : "video");
        map.put("from",isSlideUp?"2":"1");//1代表直播间，2代表点击左滑
        boolean iAmAnchor = LivingRoomManager.getInstance().isMeAnchor();
        String role = iAmAnchor ? "host" : ( UserMgr.getInstance().isLogged() && AudienceAudioRoomMgr.getInstance().isOnMic(UserMgr.getInstance().getUserUdbId()) ?  "guest" : "audience") ;
        map.put("role1",role);
        NikoTrackerManager.getInstance().onEvent(EventEnum.EVENT_GIFT_PANEL_SHOW, map);
        return map;
    }

    public static void giftPanelOtherClick(boolean isMultiVoice, @ClickEvent int clickEvent){
        Map<String, String> map = new HashMap<>(2);
        map.put("room_type", isMultiVoice ? "multi_voice" : "video");
        map.put("action", String.valueOf(clickEvent));

        NikoTrackerManager.getInstance().onEvent(EventEnum.EVENT_GIFT_PANEL_OTHER_CLICK, map);
    }

    /**
     * Sets "role1" with the same host/guest/audience rule as showGiftPanel. Any sendGiftType other
     * than the three SEND_GIFT_ constants falls to the default branch.
     */
    public static void giftSendResult(boolean isMultiVoice, int giftId, int giftCnt, @SendGiftType int sendGiftType, long receiverUid, boolean isOk, String errorMsg){
        Map map = new HashMap();
        map.put("gift_id", String.valueOf(giftId));
        map.put("gift_cnt", String.valueOf(giftCnt));
        map.put("room_type", isMultiVoice ? "multi_voice" : "video");
        String giftType ;
        switch (sendGiftType){
            case SEND_GIFT_NORMAL:
                giftType = "normal";
                break;
            case SEND_GIFT_FAST:
                giftType = "fast_send";
                break;
            case SEND_GIFT_FAST_COMBO:
                giftType = "fast_send_combo";
                break;
            default:
                giftType = "";
                break;
        }
        map.put("gift_type", giftType);
        boolean iAmAnchor = LivingRoomManager.getInstance().isMeAnchor();
        String role = iAmAnchor ? "host" : ( UserMgr.getInstance().isLogged() && AudienceAudioRoomMgr.getInstance().isOnMic(UserMgr.getInstance().getUserUdbId()) ?  "guest" : "audience") ;
        map.put("role1",role);
        // Only multi-voice rooms look up the receiver's seat; video rooms always report "0".
        if (isMultiVoice){
            map.put("send_host_rank", String.valueOf(findMicByUid(receiverUid)));
        }else {
            map.put("send_host_rank", "0");
        }
        String result;
        if (!isOk && !TextUtils.isEmpty(errorMsg)){
            result = "success" + String.format("[%s]",errorMsg);
        }else {
            result = "success";
        }

        map.put("result", result);
        NikoTrackerManager.getInstance().onEvent(EventEnum.EVENT_GIFT_SEND_RESULT, map);
    }

    /**
     * Returns 0 both for the anchor and for a uid that sits on no seat, so a rank of 0 does not
     * tell those two apart. The seat lookup uses the anchor-side manager when the current user is
     * the anchor and the audience-side manager otherwise; a receiver on guest seat 3 gives 3.
     */
    private static int findMicByUid(long uid){
        if (uid == LivingRoomManager.getInstance().getAnchorId())
            return 0;
        SeatInfo seatInfoResult ;
        if (LivingRoomManager.getInstance().isMeAnchor()){
            seatInfoResult = AnchorAudioRoomMgr.getInstance().getSeatInfoByUid(uid);
        }else {
            seatInfoResult = AudienceAudioRoomMgr.getInstance().getSeatInfoByUid(uid);
        }
        if (seatInfoResult != null){
            return seatInfoResult.index;
        }
        return 0;
    }


}
