/*
 * Maps a live room response to a badge made of a background drawable, a start icon and a label.
 * Both public overloads take the same four fields from their response type and pass them to one
 * private rule chain; a null room gets an empty StateUIInfo.
 */
package com.dallevex.niko.homepage.util;

import com.duowan.Show.LiveRoomRsp;
import com.duowan.Show.RecommendLiveRoomRsp;
import com.dallevex.niko.R;

import java.util.Map;

public class NikoLiveRoomState {
    public static StateUIInfo getUITypeOfLiveRoomState(LiveRoomRsp room) {
        StateUIInfo stateUIInfo = new StateUIInfo();
        if (room == null) {
            return stateUIInfo;
        }
        return getUITypeOfLiveRoomState(room.iTreasureBox, room.iLiveType, room.iPkState, room.mAttr);
    }

    public static StateUIInfo getUITypeOfLiveRoomState(RecommendLiveRoomRsp room) {
        StateUIInfo stateUIInfo = new StateUIInfo();
        if (room == null) {
            return stateUIInfo;
        }
        return getUITypeOfLiveRoomState(room.iTreasureBox, room.iLiveType, room.iPkState, room.mAttr);
    }

    /**
     * Checks run in order and the first match wins: treasure box values 1 and 2 come before any
     * live type, then the live type picks the badge, refined by PK state. Example: iTreasureBox 0,
     * iLiveType 3 and iPkState 4 give the Battle label with the PK icon. Any combination that
     * matches no rule returns the defaults.
     */
    private static StateUIInfo getUITypeOfLiveRoomState(int iTreasureBox, int iLiveType, int iPkState, Map<String, String> attr) {
        StateUIInfo stateUIInfo = new StateUIInfo();
        // Both treasure box cases set only the start icon, so the background stays 0 and the text
        // stays empty.
        if (iTreasureBox == 1) { // 直播间抽奖盒
            stateUIInfo.mDrawableStartRes = R.drawable.ic_live_state_draw;
        } else if (iTreasureBox == 2) {  // 不覆盖背景，单独添加icon
            stateUIInfo.mDrawableStartRes = R.drawable.ic_living_room_small_treasure_box_cover;
        } else if (iLiveType == 1) { //语音直播
            stateUIInfo.mBackgroundRes = R.drawable.niko_bg_live_state;
            stateUIInfo.mDrawableStartRes = R.drawable.ic_live_state_audio;
            stateUIInfo.mText = "Voice";
        } else if (iLiveType == 2 || iLiveType == 5) { //回放
            stateUIInfo.mBackgroundRes = R.drawable.niko_bg_live_state;
            stateUIInfo.mDrawableStartRes = R.drawable.ic_live_state_replay;
            stateUIInfo.mText = "Playback";
        } else if (iLiveType == 3) {
            if (iPkState == 4) {//语音pk，显示语音直播pk
                stateUIInfo.mBackgroundRes = R.drawable.niko_bg_live_state;
                stateUIInfo.mDrawableStartRes = R.drawable.ic_live_state_pk;
                stateUIInfo.mText = "Battle";
            } else {//语音派对，显示语音直播
                stateUIInfo.mBackgroundRes = R.drawable.niko_bg_live_state;
                stateUIInfo.mDrawableStartRes = R.drawable.ic_live_state_audio;
                stateUIInfo.mText = "Party";
            }
        } else if (iLiveType == 0) {
            if (iPkState == 3) {
                //显示视频连麦图标
                stateUIInfo.mBackgroundRes = R.drawable.niko_bg_live_state;
                stateUIInfo.mDrawableStartRes = R.drawable.ic_live_state_line;
                stateUIInfo.mText = "Line";
            } else if (iPkState == 4) {
                //显示视频pk状态标签
                stateUIInfo.mBackgroundRes = R.drawable.niko_bg_live_state;
                stateUIInfo.mDrawableStartRes = R.drawable.ic_live_state_pk;
                stateUIInfo.mText = "Battle";
            }else if(null != attr){
                if("1".equals(attr.get("mcReward"))){
                    stateUIInfo.mBackgroundRes = R.drawable.ic_live_state_reward;
                }
            }
        }
        return stateUIInfo;

    }


    public static class StateUIInfo {
        /**
         * A value of 0 means no resource is set, and empty text means no label.
         */
        public int mBackgroundRes = 0;
        public String mText = "";
        public int mDrawableStartRes = 0;

        /**
         * Package-private, so only code in this package can create instances, such as the methods
         * above.
         */
        StateUIInfo() {

        }
    }
}
