/*
 * Describes a followed anchor and their room: identity, counts, live and follow flags,
 * screenshots, stream fields and statistics data. Most accessors pass fields through, but two
 * fields hold JSON text that is parsed through GsonUtil on each read: countryValue into a list of
 * CountryValueBean, and extra into a statistics SinfoBean. getLevel clamps the level it returns,
 * while toString prints every raw field, so its output can differ from what the getters return.
 */
package com.dallevex.niko.usersystem.bean;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.dallevex.niko.base.utils.GsonUtil;

import huya.com.libcommon.datastats.NikoResourceEvent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NikoAnchorFollowInfoBean implements Serializable {

    /**
     * watchCount and its accessors sit ahead of the other fields; their position has no effect.
     */
    private int watchCount;
    private String anchorName;

    public int getWatchCount() {
        return watchCount;
    }

    public void setWatchCount(int watchCount) {
        this.watchCount = watchCount;
    }

    private String anchorImage;
    private String roomName;
    private String typeLabel;
    private long roomID;
    /**
     * roomID and anchorID are independent longs; either one reads as 0 if never set.
     */
    private long anchorID;
    private String countryCode;
    private int roomType;
    private int lastLiveOnFinishTime;
    private int fanCount;
    private boolean fillInfo;
    private boolean onLive;   // 是否在直播
    private boolean isFollow;   // 是否已关注
    private String countryValue;   // 国家value
    /**
     * Screenshots use the nested RoomImageBean, each a key and a url.
     */
    private List<RoomImageBean> roomImage;   // 房间截图
    /**
     * A string, not a boolean, so callers compare the stored text itself.
     */
    private String openScreenshot; // 是否开启截图
    private int level; //0表示没开播
    private int pkState;// 0 不在pk  1在pk
    /**
     * Stored as text and exposed only in parsed form, through getExtra.
     */
    private String extra;// leo统计所需参数
    private int statPosition;
    private String streamUrl;
    /**
     * stream and streamUrl are separate strings; neither is derived from the other here.
     */
    private String stream;
    private int liveType;


    public String getAnchorName() {
        return anchorName;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public String getAnchorImage() {
        return anchorImage;
    }

    public void setAnchorImage(String anchorImage) {
        this.anchorImage = anchorImage;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getTypeLabel() {
        return typeLabel;
    }

    public void setTypeLabel(String typeLabel) {
        this.typeLabel = typeLabel;
    }

    public long getRoomID() {
        return roomID;
    }

    public void setRoomID(long roomID) {
        this.roomID = roomID;
    }

    public long getAnchorID() {
        return anchorID;
    }

    public void setAnchorID(long anchorID) {
        this.anchorID = anchorID;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public int getRoomType() {
        return roomType;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public int getLastLiveOnFinishTime() {
        return lastLiveOnFinishTime;
    }

    public void setLastLiveOnFinishTime(int lastLiveOnFinishTime) {
        this.lastLiveOnFinishTime = lastLiveOnFinishTime;
    }

    public int getFanCount() {
        return fanCount;
    }

    public void setFanCount(int fanCount) {
        this.fanCount = fanCount;
    }

    public boolean isFillInfo() {
        return fillInfo;
    }

    public void setFillInfo(boolean fillInfo) {
        this.fillInfo = fillInfo;
    }

    public boolean isOnLive() {
        return onLive;
    }

    public void setOnLive(boolean onLive) {
        this.onLive = onLive;
    }


    public String getCountryValue() {
        return countryValue;
    }

    public void setCountryValue(String countryValue) {
        this.countryValue = countryValue;
    }

    public List<RoomImageBean> getRoomImage() {
        return roomImage;
    }

    public void setRoomImage(List<RoomImageBean> roomImage) {
        this.roomImage = roomImage;
    }

    public boolean isFollow() {
        return isFollow;
    }

    /**
     * The setter is named setIsFollow while the getter is isFollow, so the pair do not share one
     * property name.
     */
    public void setIsFollow(boolean isFollow) {
        this.isFollow = isFollow;
    }

    public void setOpenScreenshot(String openScreenshot) {
        this.openScreenshot = openScreenshot;
    }

    public String getOpenScreenshot() {
        return openScreenshot;
    }

    /**
     * Raises any value below 1 to 1: a stored 0, which by its field comment means not live, reads
     * as 1, and -3 also reads as 1, while 4 stays 4.
     */
    public int getLevel() {
        return level < 1 ? 1 : level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getPkState() {
        return pkState;
    }

    public void setPkState(int pkState) {
        this.pkState = pkState;
    }

    /**
     * Returns a new empty list when countryValue is null or empty; otherwise it parses the JSON
     * array on every call, so each call builds a fresh list and changes to that list are not saved
     * back. For example, the value [{"value":"A","langId":2}] yields one CountryValueBean with
     * value A and langId 2.
     */
    public List<CountryValueBean> getCountryValueList() {
        if (TextUtils.isEmpty(countryValue)) {
            return new ArrayList<>();
        }
        return GsonUtil.fromJson(countryValue, new TypeToken<ArrayList<CountryValueBean>>() {
        }.getType());
    }

    /**
     * extra has no setter in this class; this reads it as a JSON object, returns null for a null
     * or empty string, and parses it anew on each call.
     */
    public NikoResourceEvent.SinfoBean getExtra() {
        if (TextUtils.isEmpty(extra)) {
            return null;
        }
        return GsonUtil.fromJson(extra, NikoResourceEvent.SinfoBean.class);
    }

    public int getStatPosition() {
        return statPosition;
    }

    public void setStatPosition(int statPosition) {
        this.statPosition = statPosition;
    }

    public String getStreamUrl() {
        return streamUrl;
    }

    public void setStreamUrl(String streamUrl) {
        this.streamUrl = streamUrl;
    }

    public String getStream() {
        return stream;
    }

    public void setStream(String stream) {
        this.stream = stream;
    }

    public int getLiveType() {
        return liveType;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    /**
     * Prints the raw level, so a stored 0 appears here as 0 even though getLevel returns 1;
     * countryValue and extra appear as their unparsed text.
     */
    @Override
    public String toString() {
        return "NikoAnchorFollowInfoBean{" +
                "watchCount=" + watchCount +
                ", anchorName='" + anchorName + '\'' +
                ", anchorImage='" + anchorImage + '\'' +
                ", roomName='" + roomName + '\'' +
                ", typeLabel='" + typeLabel + '\'' +
                ", roomID=" + roomID +
                ", anchorID=" + anchorID +
                ", countryCode='" + countryCode + '\'' +
                ", roomType=" + roomType +
                ", lastLiveOnFinishTime=" + lastLiveOnFinishTime +
                ", fanCount=" + fanCount +
                ", fillInfo=" + fillInfo +
                ", onLive=" + onLive +
                ", isFollow=" + isFollow +
                ", countryValue='" + countryValue + '\'' +
                ", roomImage=" + roomImage +
                ", openScreenshot='" + openScreenshot + '\'' +
                ", level=" + level +
                ", pkState=" + pkState +
                ", extra='" + extra + '\'' +
                ", statPosition=" + statPosition +
                ", streamUrl='" + streamUrl + '\'' +
                ", stream='" + stream + '\'' +
                ", liveType=" + liveType +
                '}';
    }

    /**
     * One room screenshot entry: an int key paired with an image url.
     */
    public static class RoomImageBean implements Serializable {
        private int key;
        private String url;

        public int getKey() {
            return key;
        }

        public void setKey(int key) {
            this.key = key;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public String toString() {
            return "RoomImageBean{" +
                    "key=" + key +
                    ", url='" + url + '\'' +
                    '}';
        }
    }

    /**
     * One entry of the parsed countryValue array: a text value and the langId it belongs to.
     */
    public static class CountryValueBean implements Serializable {
        private String value;
        private int langId;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public int getLangId() {
            return langId;
        }

        public void setLangId(int langId) {
            this.langId = langId;
        }
    }
}
