/*
 * Copies a live room response into public fields for one followed anchor shown in the feed, and
 * turns its extra string and stat count into a tracked click or exposure event. The constructor
 * reads the response without a null check, and the tracking method both reports the event and
 * returns it.
 */
package com.dallevex.niko.dynamic.view.custom_ui.bean;

import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.duowan.Show.LiveRoomRsp;

import huya.com.libcommon.datastats.NikoResourceEvent;
import huya.com.libcommon.datastats.NikoTrackerManager;

public class NikoFollowUserBean{
    /**
     * The constructor replaces each default given below with the value it copies from the
     * response.
     */
    public long lId = 0;

    public int iLiveType;

    public int mLiveType  = 0;

    public int distance = 0;

    public String sRoomTheme ="";

    public String sAnchorName = "";

    public String sAnchorAvatarUrl ="";

    public String sAnchorAnnouncement ="";

    public long lAnchorId = 0;

    public int iViewerNum = 0;

    public int ifanCount = 0;

    public int iIsFollow = 0;

    public int iLiveStreamStatus = 0;

    public int iLcid = 0;

    public int iHeat = 0;

    public int iPkState = 0;

    public String sOpenScreenshot ="";

    public String sLastOpenScreenshot ="";

    public String sCountryCode = "";

    public int iLx  = 0;

    public int iLy  = 0;

    public int iSex = 0;

    public int iGoingSuperLv = 0;

    public int iStartLiveTime = 0;

    public String sStream ="";

    public String sStreamUrl = "";

    public String sRoomScreenshots ="";

    public String sExtra = "";
    /**
     * Copied from the response and appended to cref when tracking.
     */
    public int mStatCount;

    /**
     * Needs a non-null response, because a null one throws NullPointerException on the first field
     * read. Fields are copied one to one, with no conversion or fallback.
     */
    public NikoFollowUserBean(LiveRoomRsp liveRoomRsp){
        this.lId =  liveRoomRsp.lId ;
        this.distance = liveRoomRsp.distance;
        mLiveType = liveRoomRsp.iLiveType ;
        sRoomTheme = liveRoomRsp.sRoomTheme ;
        sAnchorName = liveRoomRsp.sAnchorName;
        sAnchorAvatarUrl = liveRoomRsp.sAnchorAvatarUrl ;
        sAnchorAnnouncement = liveRoomRsp.sAnchorAnnouncement ;
        lAnchorId = liveRoomRsp.lAnchorId;
        iViewerNum = liveRoomRsp.iViewerNum ;
        ifanCount = liveRoomRsp.ifanCount ;
        iIsFollow = liveRoomRsp.iIsFollow ;
        iLiveStreamStatus = liveRoomRsp.iLiveStreamStatus ;
        iLcid =  liveRoomRsp.iLcid ;
        iHeat = liveRoomRsp.iHeat ;
        sOpenScreenshot  = liveRoomRsp.sOpenScreenshot ;
        sLastOpenScreenshot = liveRoomRsp.sLastOpenScreenshot ;
        sCountryCode  = liveRoomRsp.sCountryCode ;
        iLx   = liveRoomRsp.iLx ;
        iLy = liveRoomRsp.iLy ;
        iSex = liveRoomRsp.iSex ;
        this.sStreamUrl = liveRoomRsp.sStreamUrl;
        sRoomScreenshots = liveRoomRsp.sRoomScreenshots;
        iPkState = liveRoomRsp.iPkState ;
        sExtra =liveRoomRsp.sExtra ;
        iGoingSuperLv = liveRoomRsp.iGoingSuperLv ;
        iStartLiveTime = liveRoomRsp.iStartLiveTime ;
        sStream = liveRoomRsp.sStream ;
        this.mStatCount = liveRoomRsp.mStatCount;
    }

    /**
     * Only an empty sExtra stops the report; cref is not checked. The client reference is cref
     * followed by mStatCount, so "follow_" with 5 gives "follow_5". The event is reported as a
     * click or an exposure and then returned, and null is returned when nothing was sent.
     */
    public NikoResourceEvent resourceStatistic(String cref, boolean isClick) {
        if (!TextUtils.isEmpty(sExtra)) {
            NikoResourceEvent.SinfoBean sinfoBean = NikoResourceEvent.convertFromJson(sExtra);
            NikoResourceEvent.CinfoBean cinfoBean = new NikoResourceEvent.CinfoBean();
            cinfoBean.setCref(cref + mStatCount);
            NikoResourceEvent nikoResourceEvent = new NikoResourceEvent();
            nikoResourceEvent.setSinfo(sinfoBean);
            nikoResourceEvent.setCinfo(cinfoBean);
            LogUtils.i(nikoResourceEvent);
            if (isClick) {
                NikoTrackerManager.getInstance().onResourceClickEvent(nikoResourceEvent);
            } else {
                NikoTrackerManager.getInstance().onResourceExposureEvent(nikoResourceEvent);
            }
            return nikoResourceEvent;
        } else {
            return null;
        }
    }

}
