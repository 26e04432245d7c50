/*
 * Reads and writes live-broadcast settings in the app's SharedConfig store, mostly under per-user
 * keys made by filling a PreferenceKey template with a user id. getKey builds those keys and
 * config() supplies the store; setters write asynchronously, while getters read directly. When no
 * user is logged in, the per-user setters do nothing and the getters return an empty or false
 * default.
 */
package com.dallevex.niko.broadcast.livesetting;

import huya.com.libcommon.CommonApplication;
import huya.com.libcommon.udb.UserMgr;

public class LiveConfigProperties {
    private static final String REGULAR_EXPRESSION = "--";
    private static final String INFO_REGULAR_EXPRESSION = "##";

    public static final int HISTORY_NUM = 4;

    /**
     * Prefers the logged-in user's id and uses the argument only when there is no user info; for
     * example, ROOM_INFO_LCID with user 42 gives "room_info_lcid_42", and with no user and
     * argument 0 it gives "room_info_lcid_0".
     */
    private static String getKey(String key,long userId){
        if ( UserMgr.getInstance().getUserInfo()!=null){
            return String.format(key, UserMgr.getInstance().getUserInfo().userId);
        }else {
            return String.format(key, userId);
        }
    }

    /**
     * Looked up on every call through the application context rather than cached in this class.
     */
    public static SharedConfig config(){
        return SharedConfig.getInstance(CommonApplication.getContext());
    }

    /**
     * Uses a fixed key with no id, so one definition state is shared by every user on the device.
     */
    public static void setDefinitionState(int state){
        config().setIntAsync(PreferenceKey.KEY_LIVE_DEFINITION, state);
    }

    public static void setRoomId(String roomId){
        if (!UserMgr.getInstance().isLogged()){
            return;
        }
        config().setStringAsync(getKey(PreferenceKey.KEY_ROOMID, UserMgr.getInstance().getUserInfo().userId),roomId);
    }
    public static String getRoomId(){
        if (!UserMgr.getInstance().isLogged()){
            return "";
        }
        return config().getString(getKey(PreferenceKey.KEY_ROOMID, UserMgr.getInstance().getUserInfo().userId),"");
    }



    /**
     * Stores the given string under the per-user announcement key, despite the parameter's name.
     */
    public static void setAnnouncementTxt(String roomId){
        if (!UserMgr.getInstance().isLogged()) {
            return;
        }
        config().setStringAsync(getKey(PreferenceKey.KEY_ANNOUNCEMENT_CENTER, UserMgr.getInstance().getUserInfo().userId), roomId);
    }

    public static String getAnnouncementTxt(){
        if (!UserMgr.getInstance().isLogged()){
            return "";
        }
        return config().getString(getKey(PreferenceKey.KEY_ANNOUNCEMENT_CENTER, UserMgr.getInstance().getUserInfo().userId),"");
    }


    /**
     * The boolean goes under the per-user agreement key; the getter returns false when logged out
     * or when nothing was stored.
     */
    public static void setBroadcasaGreement(boolean roomId){
        if (!UserMgr.getInstance().isLogged()) {
            return;
        }
        config().setBooleanAsync(getKey(PreferenceKey.KEY_Broadcasa_Greement, UserMgr.getInstance().getUserInfo().userId), roomId);
    }

    public static boolean getBroadcasaGreement(){
        if (!UserMgr.getInstance().isLogged()){
            return false;
        }
        return config().getBoolean(getKey(PreferenceKey.KEY_Broadcasa_Greement, UserMgr.getInstance().getUserInfo().userId),false);
    }



    /**
     * Pairs a language id with its display text, as stored together by setRoomLcidData.
     */
    public static class RoomLcidData{
        public long lcid;
        public String lcidText;
        public RoomLcidData(String lcidText,long lcid){
            this.lcid = lcid;
            this.lcidText = lcidText;
        }
    }

    /**
     * Passes 0 to getKey, but a logged-in user's id still takes precedence, so the data is per
     * user while logged in; missing values come back as "" and -1.
     */
    public static RoomLcidData getRoomLcidData(){
        String roomLcidText = config().getString(getKey(PreferenceKey.ROOM_INFO_LCIDTEXT, 0),"");
        long roomLcid = config().getLong(getKey(PreferenceKey.ROOM_INFO_LCID, 0),-1);
        return new RoomLcidData(roomLcidText,roomLcid);
    }

    /**
     * Writes both values under the same key rule that getRoomLcidData reads, so a later read pairs
     * them up again.
     */
    public static void  setRoomLcidData(String lcidText, long lcid){
        config().setStringAsync(getKey(PreferenceKey.ROOM_INFO_LCIDTEXT, 0),lcidText);
        config().setLongAsync(getKey(PreferenceKey.ROOM_INFO_LCID, 0),lcid);
    }

}
