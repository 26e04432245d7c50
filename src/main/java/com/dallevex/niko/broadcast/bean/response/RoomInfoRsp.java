/*
 * Serializable reply for a room-info request: a message, a code held as a String, and a nested
 * DataBean carrying the room and anchor fields. Every method only reads or writes one field, so
 * nothing is validated or derived; values stay as set, and any field never set keeps its Java
 * default (null for objects, 0 for numbers) except liveTagIds, which starts empty. Both classes
 * implement Serializable so the whole object graph can be serialized together.
 */
package com.dallevex.niko.broadcast.bean.response;

import java.io.Serializable;

public class RoomInfoRsp implements Serializable {

    private String message;
    /**
     * Kept as a String, so compare it with equals against the expected code rather than
     * numerically; it is null until setCode runs.
     */
    private String code;
    /**
     * Null until setData is called, so check getData for null before reading any room field.
     */
    private DataBean data;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested so it can be created without an outer instance; it must implement Serializable
     * itself, because Java serialization of RoomInfoRsp would otherwise fail with
     * NotSerializableException whenever data is not null.
     */
    public static class DataBean implements Serializable {
        //数据中没有的字段 会被赋值为 0，例如anchorIsBan

        private long lcid;
        /**
         * Set independently of lcid, so nothing here keeps the numeric code and this text in step.
         */
        private String lcidText;
        private long updatedTime;
        private int viewerNum;
        /**
         * This field and follow, userId, fanCount and isDeleted are typed Object: each keeps
         * whatever runtime type was stored, or null, so readers must check with instanceof before
         * casting.
         */
        private Object roomNumbering;
        private int onlineStatus;
        private String anchorAvatarUrl;
        private String roomTypeName;
        private String anchorAnnouncement;
        private long anchorId;
        private Object follow;
        private String anchorName;
        private Object userId;
        private String roomTheme;
        private int liveStreamStatus;
        private Object fanCount;
        /**
         * A primitive int, so it reads 0 when unset, unlike LiveSettingReq.roomSort, which is a
         * nullable Integer defaulting to 0.
         */
        private int roomSort;
        private Object isDeleted;
        private long createdTime;
        private long id;
        private String lastOpenScreenshot;
        private String openScreenshot;
        /**
         * Explicit 0 equals the int default; both ban flags read 0 until a setter stores something
         * else.
         */
        private int anchorIsBan = 0;
        private int userIsBan = 0;

        //直播标签id的拼接
        private String liveTagIds="";

        public long getLcid() {
            return lcid;
        }

        public void setLcid(long lcid) {
            this.lcid = lcid;
        }

        public String getLcidText() {
            return lcidText;
        }

        public void setLcidText(String lcidText) {
            this.lcidText = lcidText;
        }

        public long getUpdatedTime() {
            return updatedTime;
        }

        public void setUpdatedTime(long updatedTime) {
            this.updatedTime = updatedTime;
        }

        public int getViewerNum() {
            return viewerNum;
        }

        public void setViewerNum(int viewerNum) {
            this.viewerNum = viewerNum;
        }

        public Object getRoomNumbering() {
            return roomNumbering;
        }

        public void setRoomNumbering(Object roomNumbering) {
            this.roomNumbering = roomNumbering;
        }

        public int getOnlineStatus() {
            return onlineStatus;
        }

        public void setOnlineStatus(int onlineStatus) {
            this.onlineStatus = onlineStatus;
        }

        public String getAnchorAvatarUrl() {
            return anchorAvatarUrl;
        }

        public void setAnchorAvatarUrl(String anchorAvatarUrl) {
            this.anchorAvatarUrl = anchorAvatarUrl;
        }

        public String getRoomTypeName() {
            return roomTypeName;
        }

        public void setRoomTypeName(String roomTypeName) {
            this.roomTypeName = roomTypeName;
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

        public Object getFollow() {
            return follow;
        }

        public void setFollow(Object follow) {
            this.follow = follow;
        }

        public String getAnchorName() {
            return anchorName;
        }

        public void setAnchorName(String anchorName) {
            this.anchorName = anchorName;
        }

        public Object getUserId() {
            return userId;
        }

        public void setUserId(Object userId) {
            this.userId = userId;
        }

        public String getRoomTheme() {
            return roomTheme;
        }

        public void setRoomTheme(String roomTheme) {
            this.roomTheme = roomTheme;
        }

        public int getLiveStreamStatus() {
            return liveStreamStatus;
        }

        public void setLiveStreamStatus(int liveStreamStatus) {
            this.liveStreamStatus = liveStreamStatus;
        }

        public Object getFanCount() {
            return fanCount;
        }

        public void setFanCount(Object fanCount) {
            this.fanCount = fanCount;
        }

        public int getRoomSort() {
            return roomSort;
        }

        public void setRoomSort(int roomSort) {
            this.roomSort = roomSort;
        }

        /**
         * Returns null when never set, which callers should not read as either deleted or not
         * deleted.
         */
        public Object getIsDeleted() {
            return isDeleted;
        }

        public void setIsDeleted(Object isDeleted) {
            this.isDeleted = isDeleted;
        }

        public long getCreatedTime() {
            return createdTime;
        }

        public void setCreatedTime(long createdTime) {
            this.createdTime = createdTime;
        }

        public void setId(long id) {
            this.id = id;
        }

        public long getId() {
            return id;
        }

        public String getLastOpenScreenshot() {
            return lastOpenScreenshot;
        }

        public void setLastOpenScreenshot(String lastOpenScreenshot) {
            this.lastOpenScreenshot = lastOpenScreenshot;
        }

        public String getOpenScreenshot() {
            return openScreenshot;
        }

        public void setOpenScreenshot(String openScreenshot) {
            this.openScreenshot = openScreenshot;
        }

        public int getAnchorIsBan() {
            return anchorIsBan;
        }

        public void setAnchorIsBan(int anchorIsBan) {
            this.anchorIsBan = anchorIsBan;
        }

        public int getUserIsBan() {
            return userIsBan;
        }

        public void setUserIsBan(int userIsBan) {
            this.userIsBan = userIsBan;
        }

        /**
         * Starts as an empty string, not null, but setLiveTagIds stores null as given, so code
         * splitting the joined ids should guard against both null and empty.
         */
        public String getLiveTagIds() {
            return liveTagIds;
        }

        public void setLiveTagIds(String liveTagIds) {
            this.liveTagIds = liveTagIds;
        }
    }
}
