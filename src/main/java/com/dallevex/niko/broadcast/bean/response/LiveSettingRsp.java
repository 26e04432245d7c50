package com.dallevex.niko.broadcast.bean.response;

import java.io.Serializable;

/**
 * Response to starting a live show: the room the server opened for it.
 */
public class LiveSettingRsp implements Serializable {

    private StartLiveInfo data;

    public StartLiveInfo getData() {
        return data;
    }

    public void setData(StartLiveInfo data) {
        this.data = data;
    }

    /**
     * The started room: its id, anchor, theme and live type.
     */
    public static class StartLiveInfo implements Serializable {

        private long id;
        private int anchorId;
        private String anchorName;
        private String roomTheme;
        private int roomType;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setAnchorId(int anchorId) {
            this.anchorId = anchorId;
        }

        public void setAnchorName(String anchorName) {
            this.anchorName = anchorName;
        }

        public void setRoomTheme(String roomTheme) {
            this.roomTheme = roomTheme;
        }

        public void setRoomType(int roomType) {
            this.roomType = roomType;
        }
    }
}
