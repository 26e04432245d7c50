/*
 * Holds an anchor's profile and room state: audience counts, names, image, room and anchor IDs,
 * live and info-filled flags, room screenshots and a lottery marker. Every accessor passes its
 * field through unchanged, except the lottery pair, which stores an int and reads it back as a
 * boolean.
 */
package com.dallevex.niko.usersystem.bean;

import com.dallevex.niko.homepage.data.bean.HomeRoomScreenShotBean;

import java.io.Serializable;
import java.util.List;

public class AnchorInfoBean implements Serializable {
    /**
     * A fixed serialization id; changing it makes instances serialized before the change fail to
     * deserialize.
     */
    private static final long serialVersionUID = 5541061212492827539L;

    private int watchCount;
    private int fanCount;
    private String anchorImage;
    private String anchorName;
    private String roomName;
    private String typeLabel;
    private long roomID;
    private long anchorID;
    private boolean onLive;   // 是否在直播
    private List<HomeRoomScreenShotBean> roomImage;   // 房间截图
    private boolean fillInfo; // 是否填写了个人信息
    private int isLottery;// 0无  1有抽奖

    public int getWatchCount() {
        return watchCount;
    }

    public void setWatchCount(int watchCount) {
        this.watchCount = watchCount;
    }

    public int getFanCount() {
        return fanCount;
    }

    public void setFanCount(int fanCount) {
        this.fanCount = fanCount;
    }

    public String getAnchorImage() {
        return anchorImage;
    }

    public void setAnchorImage(String anchorImage) {
        this.anchorImage = anchorImage;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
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

    /**
     * Hands back the stored list itself, so changes made through the returned list show up in this
     * bean.
     */
    public List<HomeRoomScreenShotBean> getRoomImage() {
        return roomImage;
    }

    public void setRoomImage(List<HomeRoomScreenShotBean> roomImage) {
        this.roomImage = roomImage;
    }

    public boolean isOnLive() {
        return onLive;
    }

    public void setOnLive(boolean onLive) {
        this.onLive = onLive;
    }

    public boolean isFillInfo() {
        return fillInfo;
    }

    public void setFillInfo(boolean fillInfo) {
        this.fillInfo = fillInfo;
    }

    /**
     * True only when the stored value is exactly 1; for example, setLottery(0) and setLottery(2)
     * both read back as false.
     */
    public boolean isLottery() {
        return isLottery == 1;
    }

    public void setLottery(int lottery) {
        isLottery = lottery;
    }
}
