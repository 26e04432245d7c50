/*
 * Serializable view model for one live room in home lists, extending NikoHomeBaseBean with anchor,
 * audience and room fields. fromLiveRoomRsp is the main way to build one: it copies a LiveRoomRsp
 * field by field, turns its comma-separated screenshot string into exactly three
 * HomeRoomScreenShotBean entries, and keeps the response's attribute map. getLiveState then
 * combines liveType, pkState, iGoingSuperLv and the mcReward attribute into one LIVE_STATE_* code
 * for display. setLiveState and setPkState both write the same pkState field, so what a caller
 * sets is not always what getLiveState reports.
 */
package com.dallevex.niko.homepage.data.bean;

import com.duowan.Show.LiveRoomRsp;
import com.dallevex.niko.base.utils.CommonUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NikoLiveRoomBean extends NikoHomeBaseBean implements Serializable {

    /**
     * Codes 0 to 4 are also what getLiveState's last branch returns when it passes pkState through
     * unchanged; the 10000-range codes come from its other branches.
     */
    public static final int LIVE_STATE_OFFLINE = 0;     //离线
    public static final int LIVE_STATE_ONLIVING = 1;    //在直播
    public static final int LIVE_STATE_LINE = 2;        //直播中断
    public static final int LIVE_STATE_CROSS = 3;        //跨区pk
    public static final int LIVE_STATE_PK = 4;        //夸区pk
    public static final int LIVE_STATE_AUDIO_LIVE = 10001; // voice live
    public static final int LIVE_STATE_GOINGSUPERLV = 10002;
    /**
     * getLiveState's own branches never produce TREASUREBOX or VIDEO_LIVE; these codes come back
     * only if pkState itself holds that value.
     */
    public static final int LIVE_STATE_TREASUREBOX = 10003;
    public static final int LIVE_STATE_VIDEO_LIVE = 10000; // video live
    public static final int LIVE_STATE_AUDIO_ROOM = 10004;    //声音房Live
    public static final int LIVE_STATE_REPLAY = 10005;    //回放
    public static final int LIVE_STATE_LINK_MIC_REWARD = 10006;  //连麦邀请房


    private long anchorId;
    /**
     * fromLiveRoomRsp fills anchorId from lAnchorId and userId from lId; lId also becomes the base
     * id.
     */
    private long userId;
    /**
     * fromLiveRoomRsp does not set audience, name, roomType, roomTypeName, isDeleted or
     * columnType, so a bean built that way keeps null or 0 in these fields until the setters run.
     */
    private String audience;
    private String name;
    private String anchorName;
    private String roomTheme;
    private long roomType;
    /**
     * pkState feeds getLiveState and is written by both setLiveState and setPkState.
     */
    private int pkState;
    private int iGoingSuperLv;
    private String roomTypeName;
    private long viewerNum;
    private long fanCount;
    private boolean follow;
    private int isDeleted;
    private int heat;
    private int distance;
    private int lx;
    private int ly;
    private int sex;
    private String anchorAvatarUrl;
    private String columnType;
    private List<HomeRoomScreenShotBean> roomScreenshots;
    /**
     * liveType takes priority in getLiveState: the values 1, 2 and 3 decide the state before
     * iGoingSuperLv or pkState alone is checked.
     */
    private int liveType;   //音视频房间
    private int iTreasureBox;   // treasure box
    /**
     * Attribute map taken by reference from the response; getLiveState reads its mcReward key, and
     * toString leaves it out.
     */
    private Map<String,String>mAttr;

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

    public String getAudience() {
        return audience;
    }

    public void setAudience(String audience) {
        this.audience = audience;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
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

    public int getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(int isDeleted) {
        this.isDeleted = isDeleted;
    }

    public int getHeat() {
        return heat;
    }

    public void setHeat(int heat) {
        this.heat = heat;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public String getAnchorAvatarUrl() {
        return anchorAvatarUrl;
    }

    public void setAnchorAvatarUrl(String anchorAvatarUrl) {
        this.anchorAvatarUrl = anchorAvatarUrl;
    }

    public int getLx() {
        return lx;
    }

    public void setLx(int lx) {
        this.lx = lx;
    }

    public int getLy() {
        return ly;
    }

    public void setLy(int ly) {
        this.ly = ly;
    }

    public String getColumnType() {
        return columnType;
    }

    public void setColumnType(String columnType) {
        this.columnType = columnType;
    }

    public List<HomeRoomScreenShotBean> getRoomScreenshots() {
        return roomScreenshots;
    }

    public void setRoomScreenshots(List<HomeRoomScreenShotBean> roomScreenshots) {
        this.roomScreenshots = roomScreenshots;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }


    /**
     * Branches are tried in order, so the first match wins. For example, liveType 3 with pkState 4
     * gives 4, and liveType 3 with pkState 0 gives 10004. With liveType 0, iGoingSuperLv 1 and
     * pkState 3 the result is 10002, because the super-level check comes before the pkState 3
     * check. When no branch matches, pkState is returned as is, so 0, 1 and 2 read as OFFLINE,
     * ONLIVING and LINE.
     */
    public int getLiveState() {
        // liveType 1 gives AUDIO_LIVE whatever pkState holds.
        if (liveType == 1) {
            return LIVE_STATE_AUDIO_LIVE;
        } else if (liveType == 2) {
            return LIVE_STATE_REPLAY;
        } else if (liveType == 3 && pkState == 4) {
            //连麦/PK状态
            return 4;
        } else if (liveType == 3) {
            //声音房间
            return 10004;
        } else if (iGoingSuperLv == 1) {
            return 10002;
        } else if (pkState == 3) {
            // pkstate 3 表示在进行跨区连麦
            return 3;
        } else if (null != mAttr && "1".equals(mAttr.get("mcReward"))) {
            //连麦邀请房
            return 10006;
        } else {
            // Fallback: pkState is passed through unchanged, including values that match none of
            // the named constants.
            return pkState;
        }
    }

    public int getiGoingSuperLv() {
        return iGoingSuperLv;
    }

    public void setiGoingSuperLv(int iGoingSuperLv) {
        this.iGoingSuperLv = iGoingSuperLv;
    }

    /**
     * Despite its name this writes pkState, the same field setPkState writes, and getLiveState may
     * still report another code when liveType, iGoingSuperLv or mcReward take priority.
     */
    public void setLiveState(int pkState) {
        this.pkState = pkState;
    }

    public int getLiveType() {
        return liveType;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    /**
     * Reads the iTreasureBox value that fromLiveRoomRsp copies from the response; getLiveState
     * does not use it.
     */
    public int getTreasureBox() {
        return iTreasureBox;
    }

    public void setTreasureBox(int treasureBox) {
        this.iTreasureBox = treasureBox;
    }

    /**
     * Builds a bean from a server LiveRoomRsp. A null response yields a bean with all default
     * values rather than null, so the result is never null.
     */
    public static NikoLiveRoomBean fromLiveRoomRsp(LiveRoomRsp liveRoomRsp) {
        NikoLiveRoomBean nikoLiveRoomBean = new NikoLiveRoomBean();
        if (null == liveRoomRsp) {
            return nikoLiveRoomBean;
        }

        nikoLiveRoomBean.setId(liveRoomRsp.lId);
        nikoLiveRoomBean.distance = liveRoomRsp.distance;
        nikoLiveRoomBean.heat = liveRoomRsp.iHeat;
        // iIsFollow is read as a flag: only exactly 1 counts as followed, and any other value
        // counts as not followed.
        nikoLiveRoomBean.follow = liveRoomRsp.iIsFollow == 1;
        // The lcid, country code, stream and stream url go to NikoHomeBaseBean through its
        // setters, not into fields of this class.
        nikoLiveRoomBean.setLcid(liveRoomRsp.iLcid);
        nikoLiveRoomBean.lx = liveRoomRsp.iLx;
        nikoLiveRoomBean.ly = liveRoomRsp.iLy;
        nikoLiveRoomBean.pkState = liveRoomRsp.iPkState;
        nikoLiveRoomBean.sex = liveRoomRsp.iSex;
        nikoLiveRoomBean.viewerNum = liveRoomRsp.iViewerNum;
        nikoLiveRoomBean.fanCount = liveRoomRsp.ifanCount;
        nikoLiveRoomBean.anchorId = liveRoomRsp.lAnchorId;
        nikoLiveRoomBean.anchorName = liveRoomRsp.sAnchorName;
        nikoLiveRoomBean.anchorAvatarUrl = liveRoomRsp.sAnchorAvatarUrl;
        nikoLiveRoomBean.userId = liveRoomRsp.lId;
        nikoLiveRoomBean.setCountryCode(liveRoomRsp.sCountryCode);
        nikoLiveRoomBean.roomTheme = liveRoomRsp.sRoomTheme;
        nikoLiveRoomBean.setStream(liveRoomRsp.sStream);
        nikoLiveRoomBean.setStreamUrl(liveRoomRsp.sStreamUrl);
        nikoLiveRoomBean.liveType = liveRoomRsp.iLiveType;
        nikoLiveRoomBean.iGoingSuperLv = liveRoomRsp.iGoingSuperLv;
        nikoLiveRoomBean.mAttr = liveRoomRsp.mAttr;

        if (!CommonUtil.isEmpty(liveRoomRsp.sRoomScreenshots)
                && liveRoomRsp.sRoomScreenshots.split(",").length > 0) {
            // split drops trailing empty strings, so a string of only commas gives an empty
            // array and is skipped by the check above; ",a" keeps "" at index 0.
            String[] urlArray = liveRoomRsp.sRoomScreenshots.split(",");
            List<HomeRoomScreenShotBean> roomScreenShots = new ArrayList<>(3);
            // always three entries; missing ones reuse the first url
            for (int i = 0; i < 3; i++) {
                HomeRoomScreenShotBean screenShotBean = new HomeRoomScreenShotBean();
                screenShotBean.setKey(i);
                // Traced: "a,b" splits into two entries, so the urls become a, b, a with keys 0,
                // 1, 2; "a" alone gives a, a, a.
                screenShotBean.setUrl(urlArray.length > i ? urlArray[i] : urlArray[0]);
                roomScreenShots.add(screenShotBean);
            }
            // Set only inside this branch, so a null or empty screenshot string leaves
            // roomScreenshots null.
            nikoLiveRoomBean.setRoomScreenshots(roomScreenShots);
        }

        nikoLiveRoomBean.iTreasureBox = liveRoomRsp.iTreasureBox;

        return nikoLiveRoomBean;
    }

    public int getPkState() {
        return pkState;
    }

    /**
     * Returns the stored map itself, so changes a caller makes to it show up in later getLiveState
     * results.
     */
    public Map<String, String> getAttr() {
        return mAttr;
    }

    public void setAttr(Map<String, String> mAttr) {
        this.mAttr = mAttr;
    }

    /**
     * Has the same effect as setLiveState.
     */
    public void setPkState(int pkstate) {
        pkState = pkstate;
    }

    @Override
    public String toString() {
        // Starts with NikoHomeBaseBean's own toString, then lists this class's fields.
        return  super.toString() +
                "  NikoLiveRoomBean{" +
                "anchorId=" + anchorId +
                ", userId=" + userId +
                ", audience='" + audience + '\'' +
                ", name='" + name + '\'' +
                ", anchorAvatarUrl='" + anchorAvatarUrl + '\'' +
                ", anchorName='" + anchorName + '\'' +
                ", roomTheme='" + roomTheme + '\'' +
                ", roomType=" + roomType +
                ", pkState=" + pkState +
                ", iGoingSuperLv=" + iGoingSuperLv +
                ", roomTypeName='" + roomTypeName + '\'' +
                ", viewerNum=" + viewerNum +
                ", fanCount=" + fanCount +
                ", follow=" + follow +
                ", isDeleted=" + isDeleted +
                ", heat=" + heat +
                ", distance=" + distance +
                ", lx=" + lx +
                ", ly=" + ly +
                ", columnType='" + columnType + '\'' +
                ", roomScreenshots=" + roomScreenshots +
                ", sex=" + sex +
                ", liveType=" + liveType +
                ", iTreasureBox=" + iTreasureBox +
                '}';
    }
}
