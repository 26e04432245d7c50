/*
 * Builds a live room card from a room response. It copies ids, name, viewer count and stream data,
 * picks a cover image through a fallback chain, and reduces live type, PK state and a reward
 * attribute to one mPkState code. The two response constructors do the same work and differ only
 * in storing a card tag; the empty one leaves every field at its default.
 */
package com.dallevex.niko.dynamic.view.custom_ui.bean;

import com.duowan.Show.LiveRoomRsp;
import com.dallevex.niko.base.utils.CommonUtil;

/**
 * 直播间的数据模型
 */
public class NikoRoomCardBean {
    public long mUId = 0;

    public long mUdbId = 0;

    public int mLiveType = 0;

    public int mDistance = 0;

    public String mRoomName ="";

    public String mUserAvatarUrl ="";

    public int mViewerNum = 0;

    public String mOpenScreenshot ="";

    public int mPkState = 0;

    public int mStatCount;

    /**
     * mStream and sStream receive the same response value, and so do mStreamUrl and sStreamUrl.
     */
    public String mExtra;
    public String mStreamUrl;
    public String mStream;
    public String mCardTag;

    public int lcid;
    public String countryCode;
    public int heat;
    public int sex;
    public String sStream;
    public String sStreamUrl;

    public NikoRoomCardBean(){

    }
    public NikoRoomCardBean(LiveRoomRsp liveRoomRsp){
        // A null response leaves every field at its default.
        if(liveRoomRsp == null){
            return;
        }
        mUId        = liveRoomRsp.lId;
        mLiveType  = liveRoomRsp.iLiveType;
        mDistance = liveRoomRsp.distance;
        mRoomName =  liveRoomRsp.sRoomTheme;
        mUserAvatarUrl = liveRoomRsp.sAnchorAvatarUrl;
        mUdbId = liveRoomRsp.lAnchorId;
        mViewerNum = liveRoomRsp.iViewerNum;
        // The cover falls back in order through sOpenScreenshot, sLastOpenScreenshot,
        // sRoomScreenshots and then the anchor avatar, taking the first that CommonUtil.isEmpty
        // does not reject. An empty open screenshot with a last screenshot of "a.jpg" gives
        // "a.jpg".
        mOpenScreenshot = !CommonUtil.isEmpty(liveRoomRsp.sOpenScreenshot) ? liveRoomRsp.sOpenScreenshot : !CommonUtil.isEmpty(liveRoomRsp.sLastOpenScreenshot) ?
                liveRoomRsp.sLastOpenScreenshot : !CommonUtil.isEmpty(liveRoomRsp.sRoomScreenshots) ? liveRoomRsp.sRoomScreenshots : liveRoomRsp.sAnchorAvatarUrl;
        // Live types 1, 2 and 3 win over any PK state, so type 2 with iPkState 3 gives 10005. PK
        // state 3 is kept only after that, and it is tested before the mcReward attribute, so PK
        // state 3 with mcReward "1" still gives 3. mcReward "1" alone gives 10006, and anything
        // else keeps iPkState.
        if(liveRoomRsp.iLiveType == 1){
            mPkState = 10001;
        }else if(liveRoomRsp.iLiveType == 2){
            mPkState = 10005;
        }else if(liveRoomRsp.iLiveType == 3){
            mPkState = 10004;
        }else if(liveRoomRsp.iPkState == 3){
            mPkState = liveRoomRsp.iPkState;
        }else if(liveRoomRsp.mAttr!=null && "1".equals(liveRoomRsp.mAttr.get("mcReward"))){
            mPkState = 10006;
        }else
            mPkState = liveRoomRsp.iPkState;
        mStatCount = liveRoomRsp.mStatCount;
        mExtra = liveRoomRsp.sExtra;
        this.mStreamUrl = liveRoomRsp.sStreamUrl;
        mStream = liveRoomRsp.sStream;

        lcid = liveRoomRsp.iLcid;
        countryCode=  liveRoomRsp.sCountryCode;
        heat = liveRoomRsp.iHeat;
        sex = liveRoomRsp.iSex;
        this.sStream = liveRoomRsp.sStream;
        this.sStreamUrl = liveRoomRsp.sStreamUrl;
    }

    /**
     * Repeats the work of the untagged constructor and also keeps the card tag, so the two copies
     * of the mapping must stay alike for the cards to agree.
     */
    public NikoRoomCardBean(LiveRoomRsp liveRoomRsp, String cardTag){
        if(liveRoomRsp == null){
            return;
        }
        // Set only after the null check, so a null response leaves the tag null too.
        mCardTag = cardTag;
        mUId        = liveRoomRsp.lId;
        mLiveType  = liveRoomRsp.iLiveType;
        mDistance = liveRoomRsp.distance;
        mRoomName =  liveRoomRsp.sRoomTheme;
        mUserAvatarUrl = liveRoomRsp.sAnchorAvatarUrl;
        mUdbId = liveRoomRsp.lAnchorId;
        mViewerNum = liveRoomRsp.iViewerNum;
        mOpenScreenshot = !CommonUtil.isEmpty(liveRoomRsp.sOpenScreenshot) ? liveRoomRsp.sOpenScreenshot : !CommonUtil.isEmpty(liveRoomRsp.sLastOpenScreenshot) ?
                liveRoomRsp.sLastOpenScreenshot : !CommonUtil.isEmpty(liveRoomRsp.sRoomScreenshots) ? liveRoomRsp.sRoomScreenshots : liveRoomRsp.sAnchorAvatarUrl;
        if(liveRoomRsp.iLiveType == 1){
            mPkState = 10001;
        }else if(liveRoomRsp.iLiveType == 2){
            mPkState = 10005;
        }else if(liveRoomRsp.iLiveType == 3){
            mPkState = 10004;
        }else if(liveRoomRsp.iPkState == 3){
            mPkState = liveRoomRsp.iPkState;
        }else if(liveRoomRsp.mAttr!=null&& "1".equals(liveRoomRsp.mAttr.get("mcReward"))){
            mPkState = 10006;
        }else
            mPkState = liveRoomRsp.iPkState;
        mStatCount = liveRoomRsp.mStatCount;
        mExtra = liveRoomRsp.sExtra;
        this.mStreamUrl = liveRoomRsp.sStreamUrl;
        mStream = liveRoomRsp.sStream;
        lcid = liveRoomRsp.iLcid;
        countryCode=  liveRoomRsp.sCountryCode;
        heat = liveRoomRsp.iHeat;
        sex = liveRoomRsp.iSex;
        this.sStream = liveRoomRsp.sStream;
        this.sStreamUrl = liveRoomRsp.sStreamUrl;
    }
}
