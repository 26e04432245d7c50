/*
 * Wraps one live room response for a home list item. It parses the room's extra JSON into the
 * inherited extra slot and tallies the room's mic users by sex. The constructor walks mcUserList
 * once and drops null entries and any user whose uid is 0. Each remaining user goes into a female,
 * male or other list, and only the sizes of those lists are kept as the three counts.
 */
package com.dallevex.niko.firstpage.bean;

import com.duowan.Show.LiveRoomMcUser;
import com.duowan.Show.LiveRoomRsp;
import com.dallevex.niko.base.utils.GsonUtil;
import com.dallevex.niko.homepage.data.bean.NikoHomeBaseTarsBean;

import huya.com.libcommon.datastats.NikoResourceEvent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NikoAudioRoomTarsBean extends NikoHomeBaseTarsBean implements Serializable {

    public LiveRoomRsp mLiveRoomRsp;
    public int mFemaleUserCount;
    public int mMaleUserCount;
    public int mOtherUserCount;
    /**
     * This constructor never fills this field, so it stays null unless a caller assigns it.
     */
    public List<NikoChatRoomTagTarsBean> mListTagInfo;

    public NikoAudioRoomTarsBean(LiveRoomRsp liveRoomRsp, String cInfoBeanStr) {
        this.mLiveRoomRsp = liveRoomRsp;
        mCInfoBeanStr = cInfoBeanStr;

        // liveRoomRsp must not be null, because it is dereferenced here before any check.
        setExtra(GsonUtil.fromJson(liveRoomRsp.sExtra, NikoResourceEvent.SinfoBean.class));

        List<LiveRoomMcUser> listFemaleUserInfo = new ArrayList<>();
        List<LiveRoomMcUser> listMaleUserInfo = new ArrayList<>();
        List<LiveRoomMcUser> listOtherUserInfo = new ArrayList<>();

        if (liveRoomRsp.mcUserList != null) {
            for (LiveRoomMcUser mcUserInfo : liveRoomRsp.mcUserList) {
                if (mcUserInfo == null) {
                    continue;
                }
                // Users with a uid of 0 are skipped, so they appear in none of the three counts.
                if (mcUserInfo.lUid == 0) {
                    continue;
                }

                // iSex: 2 = female, 1 = male
                if (mcUserInfo.iSex == 2) {
                    listFemaleUserInfo.add(mcUserInfo);
                } else if (mcUserInfo.iSex == 1) {
                    listMaleUserInfo.add(mcUserInfo);
                } else {
                    // Any iSex other than 1 or 2, for example 0 or 3, falls into the other bucket.
                    listOtherUserInfo.add(mcUserInfo);
                }
            }
        }

        // Example: users with iSex 2, 1 and 0, plus one user with uid 0, give female 1, male 1 and
        // other 1.
        mFemaleUserCount = listFemaleUserInfo.size();
        mMaleUserCount = listMaleUserInfo.size();
        mOtherUserCount = listOtherUserInfo.size();
    }

}
