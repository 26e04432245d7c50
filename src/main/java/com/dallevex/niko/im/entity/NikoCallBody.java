/*
 * Carries the state of a voice or video call: its duration, whether it is video, and a
 * NikoImCallTextType code. Values go out as a JSON map through toMapJson and are read back by the
 * String constructor. All three values are written as strings, and org.json's getLong, getBoolean
 * and getInt also accept numeric and boolean strings, so a body written by toMapJson parses back
 * to the same values.
 */
package com.dallevex.niko.im.entity;

import androidx.annotation.IntRange;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NikoCallBody implements NikoImCallTextType{
    private long talkTime;                                                           //通话时间
    private boolean isCallVideo;                                                     //是否为视频通话
    private int callTextType;                                                        //会话类型 取值见ImCallTextType_XXX

    public NikoCallBody(boolean isCallVideo, int callTextType){
        this.isCallVideo = isCallVideo;
        this.callTextType = callTextType;
        this.talkTime = 0;
    }

    /**
     * The IntRange bound of 1 to 6 is only a lint hint and is not checked when the constructor
     * runs.
     */
    public NikoCallBody(boolean isCallVideo,@IntRange(from = ImCallTextType_Cancelled,to = ImCallTextType_Not_Connected) int type,long time){
        this.isCallVideo = isCallVideo;
        this.callTextType = type;
        this.talkTime = time;
    }

    /**
     * If the text is not valid JSON or any of the three keys is missing or unparsable, all fields
     * fall back to 0, false and 0, including fields already read. A type of 0 matches none of the
     * NikoImCallTextType codes.
     */
    public NikoCallBody(String from){
        try {
            JSONObject json = new JSONObject(from);
            this.talkTime = json.getLong("talkTime");
            this.isCallVideo = json.getBoolean("isCallVideo");
            this.callTextType = json.getInt("callTextType");
        } catch (JSONException e) {
            e.printStackTrace();
            this.talkTime = 0;
            this.isCallVideo = false;
            this.callTextType = 0;
        }
    }

    public long getTalkTime() {
        return talkTime;
    }

    public void setTalkTime(long talkTime) {
        this.talkTime = talkTime;
    }

    public boolean isCallVideo() {
        return isCallVideo;
    }

    public void setCallVideo(boolean callVideo) {
        isCallVideo = callVideo;
    }

    public int getCallTextType() {
        return callTextType;
    }

    public void setCallTextType(int callTextType) {
        this.callTextType = callTextType;
    }

    /**
     * Each value is turned into a string first, so the output looks like
     * {"talkTime":"30","isCallVideo":"true","callTextType":"2"} and not like a JSON object with
     * number and boolean values.
     */
    public String toMapJson(){

        Map<String,String> map = new HashMap<>();
        map.put("talkTime",String.valueOf(talkTime));
        map.put("isCallVideo",String.valueOf(isCallVideo));
        map.put("callTextType",String.valueOf(callTextType));

        Gson gson = new Gson();
        return gson.toJson(map);

    }
}
