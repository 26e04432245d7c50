/*
 * Builds a voice chat room card from a wrapped room response. setInfo copies the room fields,
 * picks a cover image through a fallback chain, and maps live type and PK state to one mPkState
 * code. It then takes the seated users from the response and fills up to four user slots, grouping
 * the users by sex before assigning slots.
 */
package com.dallevex.niko.dynamic.view.custom_ui.bean;

import com.apkfuns.logutils.LogUtils;
import com.duowan.Show.LiveRoomMcUser;
import com.duowan.Show.LiveRoomRsp;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.homepage.data.bean.NikoLiveRoomTarsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天房的数据模型
 */
public class NikoRoomVoiceBean {


    public long mUId = 0;

    public long mUdbId = 0;

    public int mDistance = 0;

    // first four seated users, filled by sex 2, then sex 1, then the rest
    public LiveRoomMcUser mUserInfo_1 ;
    public LiveRoomMcUser mUserInfo_2 ;
    public LiveRoomMcUser mUserInfo_3 ;
    public LiveRoomMcUser mUserInfo_4;

    public String mRoomName ="";

    public String mUserAvatarUrl ="";

    public int mViewerNum = 0;

    public String mOpenScreenshot ="";

    public int mPkState = 0;

    public  int mLiveType = 0;

    public int lcid;
    public String countryCode;
    public int heat;
    public int sex;
    /**
     * Keeps the wrapper passed to the constructor; it stays null when the constructor returns
     * early.
     */
    public NikoLiveRoomTarsBean mNikoLiveRoomTarsBean;

    /**
     * A null wrapper or a null inner response leaves all fields at their defaults.
     */
    public NikoRoomVoiceBean(NikoLiveRoomTarsBean liveRoomRsp){
        if(liveRoomRsp == null || liveRoomRsp.mLiveRoomRsp == null){
            return;
        }
        this.mNikoLiveRoomTarsBean= liveRoomRsp;
        setInfo(mNikoLiveRoomTarsBean.mLiveRoomRsp);
    }
    /**
     * Expects a non-null response. Slots are filled only while empty, so calling setInfo again on
     * the same bean leaves the earlier seated users in place.
     */
    public void setInfo(LiveRoomRsp liveRoomRsp){
        mUId        = liveRoomRsp.lId;
        mDistance = liveRoomRsp.distance;
        mRoomName =  liveRoomRsp.sRoomTheme;
        mUserAvatarUrl = liveRoomRsp.sAnchorAvatarUrl;
        mUdbId = liveRoomRsp.lAnchorId;
        mViewerNum = liveRoomRsp.iViewerNum;
        mOpenScreenshot = !CommonUtil.isEmpty(liveRoomRsp.sOpenScreenshot) ? liveRoomRsp.sOpenScreenshot : !CommonUtil.isEmpty(liveRoomRsp.sLastOpenScreenshot) ?
                liveRoomRsp.sLastOpenScreenshot : !CommonUtil.isEmpty(liveRoomRsp.sRoomScreenshots) ? liveRoomRsp.sRoomScreenshots : liveRoomRsp.sAnchorAvatarUrl;
        LogUtils.d("LiveRoomRsp iPkState="+ liveRoomRsp.iPkState+"  LiveType="+liveRoomRsp.getILiveType());
        if(liveRoomRsp.getILiveType() == 1){
            mPkState = 10001;
        }else if(liveRoomRsp.getILiveType() == 2){
            mPkState = 10005;
        }else if(liveRoomRsp.getILiveType() == 3 && liveRoomRsp.iPkState == 4){
            mPkState = 4;
        }else if(liveRoomRsp.getILiveType() == 3 ){
            mPkState = 10004;
        }else if(liveRoomRsp.iPkState == 3){
            mPkState = liveRoomRsp.iPkState;
        }else if(liveRoomRsp.mAttr!=null&& "1".equals(liveRoomRsp.mAttr.get("mcReward"))){
            mPkState = 10006;
        }else
            mPkState = liveRoomRsp.iPkState;

        lcid = liveRoomRsp.iLcid;
        countryCode=  liveRoomRsp.sCountryCode;
        heat = liveRoomRsp.iHeat;
        sex = liveRoomRsp.iSex;
        mLiveType = liveRoomRsp.iLiveType;
        // Without a seat list the basic fields are set, but all four slots stay null.
        if(liveRoomRsp.mcUserList == null ){
            return;
        }
        List<LiveRoomMcUser> sexTowList = new ArrayList<>();
        List<LiveRoomMcUser> sexOneList = new ArrayList<>();
        List<LiveRoomMcUser> sexOtherList = new ArrayList<>();
        for (LiveRoomMcUser liveRoomMcUser:liveRoomRsp.mcUserList) {
            // Entries that are null or have uid 0 are skipped and take no slot.
            if(liveRoomMcUser == null || liveRoomMcUser.lUid == 0){
                continue;
            }
            if(liveRoomMcUser.iSex == 2){
                sexTowList.add(liveRoomMcUser);
                continue;
            }
            if(liveRoomMcUser.iSex == 1){
                sexOneList.add(liveRoomMcUser);
                continue;
            }
            sexOtherList.add(liveRoomMcUser);
        }
        // The call order sets priority: users A sex 1, B sex 2, C sex 0, D sex 2 and E sex 1 fill
        // the slots with B, D, A and E, and C gets no slot.
        setMcUserInfo(sexTowList);
        setMcUserInfo(sexOneList);
        setMcUserInfo(sexOtherList);
    }


    /**
     * Puts each user of the list into the first empty slot, in list order; a null list is ignored.
     */
    private void setMcUserInfo(List<LiveRoomMcUser> list){
        if(list == null){
            return;
        }
        for (LiveRoomMcUser liveRoomMcUser:list) {
            if(mUserInfo_1 == null){
                mUserInfo_1 = liveRoomMcUser;
                continue;
            }
            if(mUserInfo_2 == null){
                mUserInfo_2 = liveRoomMcUser;
                continue;
            }
            if(mUserInfo_3 == null){
                mUserInfo_3 = liveRoomMcUser;
                continue;
            }
            if(mUserInfo_4 == null){
                mUserInfo_4 = liveRoomMcUser;
                // Stops once the fourth slot is filled, since no slot is left.
                break;
            }
            // Reached only when all four slots were already full, so the rest of the list is
            // dropped.
            break;
        }
    }

}
