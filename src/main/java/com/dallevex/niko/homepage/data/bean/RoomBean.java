/*
 * Holds one live room's data, one field per payload value, read and written through plain getters
 * and setters. Four transient fields (parentPosition, parentName, position, isHot) sit beside the
 * payload values and are not part of the bean's Java-serialized form. Two rooms compare equal when
 * their ids match. toJsonString turns the bean into JSON through the shared GsonUtil instance, and
 * toString prints every field, transient ones included.
 */
package com.dallevex.niko.homepage.data.bean;

import com.duowan.Show.UserActivityPrivilege;
import com.dallevex.niko.base.utils.GsonUtil;

import java.io.Serializable;
import java.util.List;

public class RoomBean implements Serializable {
    /**
     * Fixed so that instances serialized earlier can still be read back; changing it makes those
     * streams fail to deserialize with an InvalidClassException.
     */
    private static final long serialVersionUID = -8782623977911953566L;

    private long id;
    private String roomTheme;
    private long roomType;
    private int liveType;
    private String roomTypeName;
    private int roomSort;
    private String anchorName;
    private String anchorAvatarUrl;
    private String anchorAnnouncement;
    private long anchorId;
    private long userId;
    private long viewerNum;
    private long fanCount;
    private boolean follow;
    private String countryCode;
    private List<HomeRoomScreenShotBean> roomScreenshots;
    private String roomNumbering;
    private int onlineStatus;
    private int liveStreamStatus;
    private long createdTime;
    private long updatedTime;
    private String lcid;
    private String lcidText;
    private int isDeleted;
    /**
     * Stored as an int, but exposed as a boolean by isLottery, which is true only for the value 1.
     */
    private int isLottery;
    private int addGlod;

    /**
     * The getter and setter for this field use a lowercase "v" after get/set, so any bean-naming
     * tool that expects getVUserActivityPrivilegeList will not match them.
     */
    private List<UserActivityPrivilege> vUserActivityPrivilegeList;

    /**
     * These four fields are transient, so Java serialization skips them and they come back as 0,
     * null, 0 and false after deserialization; they must be set again after reading the bean back.
     */
    private transient int parentPosition;
    private transient String parentName;
    private transient int position;
    private transient boolean isHot;


    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getRoomTheme() {
        return roomTheme;
    }

    public void setRoomTheme(String roomTheme) {
        this.roomTheme = roomTheme;
    }

    public long getRoomType() {
        return roomType;
    }

    public void setRoomType(long roomType) {
        this.roomType = roomType;
    }

    public String getRoomTypeName() {
        return roomTypeName;
    }

    public void setRoomTypeName(String roomTypeName) {
        this.roomTypeName = roomTypeName;
    }

    public int getRoomSort() {
        return roomSort;
    }

    public void setRoomSort(int roomSort) {
        this.roomSort = roomSort;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public String getAnchorAvatarUrl() {
        return anchorAvatarUrl;
    }

    public void setAnchorAvatarUrl(String anchorAvatarUrl) {
        this.anchorAvatarUrl = anchorAvatarUrl;
    }

    public String getAnchorAnnouncement() {
        return anchorAnnouncement;
    }

    public void setAnchorAnnouncement(String anchorAnnouncement) {
        this.anchorAnnouncement = anchorAnnouncement;
    }

    public long getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(long anchorId) {
        this.anchorId = anchorId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getViewerNum() {
        return viewerNum;
    }

    public void setViewerNum(long viewerNum) {
        this.viewerNum = viewerNum;
    }

    public long getFanCount() {
        return fanCount;
    }

    public void setFanCount(long fanCount) {
        this.fanCount = fanCount;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public List<HomeRoomScreenShotBean> getRoomScreenshots() {
        return roomScreenshots;
    }

    public void setRoomScreenshots(List<HomeRoomScreenShotBean> roomScreenshots) {
        this.roomScreenshots = roomScreenshots;
    }

    public String getRoomNumbering() {
        return roomNumbering;
    }

    public void setRoomNumbering(String roomNumbering) {
        this.roomNumbering = roomNumbering;
    }

    public int getOnlineStatus() {
        return onlineStatus;
    }

    public void setOnlineStatus(int onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public int getLiveStreamStatus() {
        return liveStreamStatus;
    }

    public void setLiveStreamStatus(int liveStreamStatus) {
        this.liveStreamStatus = liveStreamStatus;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public long getUpdatedTime() {
        return updatedTime;
    }

    public void setUpdatedTime(long updatedTime) {
        this.updatedTime = updatedTime;
    }

    public int getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(int isDeleted) {
        this.isDeleted = isDeleted;
    }

    public String getLcid() {
        return lcid;
    }

    public void setLcid(String lcid) {
        this.lcid = lcid;
    }

    public String getLcidText() {
        return lcidText;
    }

    public void setLcidText(String lcidText) {
        this.lcidText = lcidText;
    }

    public int getParentPosition() {
        return parentPosition;
    }

    public void setParentPosition(int parentPosition) {
        this.parentPosition = parentPosition;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isHot() {
        return isHot;
    }

    public void setHot(boolean hot) {
        isHot = hot;
    }

    /**
     * Only the exact value 1 counts as true: a stored 1 gives true, while 0, 2 or -1 all give
     * false.
     */
    public boolean isLottery() {
        if (isLottery == 1) {
            return true;
        }
        return false;
    }

    /**
     * Takes the raw int rather than a boolean, so callers must pass 1 for a lottery room for
     * isLottery to report true.
     */
    public void setLottery(int lottery) {
        isLottery = lottery;
    }

    public List<UserActivityPrivilege> getvUserActivityPrivilegeList() {
        return vUserActivityPrivilegeList;
    }

    public void setvUserActivityPrivilegeList(List<UserActivityPrivilege> vUserActivityPrivilegeList) {
        this.vUserActivityPrivilegeList = vUserActivityPrivilegeList;
    }

    /**
     * Serializes this bean with the shared Gson instance from GsonUtil, so the output follows
     * whatever configuration that instance carries.
     */
    public String toJsonString() {
        return GsonUtil.getInstance().toJson(this);
    }

    @Override
    public boolean equals(Object obj) {
        // The instanceof test already rejects null, so any non-RoomBean argument, null included,
        // returns false.
        if (obj == null || !(obj instanceof RoomBean)) {
            return false;
        }
        // Equality rests on id alone: two beans with id 42 are equal even if their themes or
        // viewer counts differ. The super.equals fallback only matters when the ids differ, where
        // it is true just for the very same object.
        return this.id == ((RoomBean)obj).id || super.equals(obj);
    }

    public int getAddGlod() {
        return addGlod;
    }

    public void setAddGlod(int addGlod) {
        this.addGlod = addGlod;
    }

    public int getLiveType() {
        return liveType;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    @Override
    public String toString() {
        // Lists every field, including the transient ones and the privilege list, which prints
        // through that list's own toString.
        return "RoomBean{" +
                "id=" + id +
                ", roomTheme='" + roomTheme + '\'' +
                ", roomType=" + roomType +
                ", liveType=" + liveType +
                ", roomTypeName='" + roomTypeName + '\'' +
                ", roomSort=" + roomSort +
                ", anchorName='" + anchorName + '\'' +
                ", anchorAvatarUrl='" + anchorAvatarUrl + '\'' +
                ", anchorAnnouncement='" + anchorAnnouncement + '\'' +
                ", anchorId=" + anchorId +
                ", userId=" + userId +
                ", viewerNum=" + viewerNum +
                ", fanCount=" + fanCount +
                ", follow=" + follow +
                ", roomScreenshots=" + roomScreenshots +
                ", roomNumbering='" + roomNumbering + '\'' +
                ", onlineStatus=" + onlineStatus +
                ", liveStreamStatus=" + liveStreamStatus +
                ", createdTime=" + createdTime +
                ", updatedTime=" + updatedTime +
                ", lcid='" + lcid + '\'' +
                ", lcidText='" + lcidText + '\'' +
                ", isDeleted=" + isDeleted +
                ", isLottery=" + isLottery +
                ", addGlod=" + addGlod +
                ", vUserActivityPrivilegeList=" + vUserActivityPrivilegeList +
                ", parentPosition=" + parentPosition +
                ", parentName='" + parentName + '\'' +
                ", position=" + position +
                ", isHot=" + isHot +
                '}';
    }
}
