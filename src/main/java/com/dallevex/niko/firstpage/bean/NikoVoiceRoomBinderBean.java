/*
 * Extends the live room bean with four mic seat slots filled from the response's mcUserList. The
 * constructors and the LiveRoomRsp setter run the base logic first, then group valid users by sex.
 * They fill the slots with women first, then men, then users with any other sex value, keeping at
 * most four users.
 */
package com.dallevex.niko.firstpage.bean;

import com.duowan.Show.LiveRoomMcUser;
import com.duowan.Show.LiveRoomRsp;
import com.duowan.Show.RecommendLiveRoomRsp;

import java.util.ArrayList;
import java.util.List;

public class NikoVoiceRoomBinderBean extends NikoLiveRoomBinderBean {
    public LiveRoomMcUser mUserInfo_1;
    public LiveRoomMcUser mUserInfo_2;
    public LiveRoomMcUser mUserInfo_3;
    public LiveRoomMcUser mUserInfo_4;


    public NikoVoiceRoomBinderBean(LiveRoomRsp liveRoomRsp) {
        super(liveRoomRsp);
        if (liveRoomRsp == null){
            return;
        }
        initMcUserInfo(liveRoomRsp.mcUserList);

    }

    public NikoVoiceRoomBinderBean(RecommendLiveRoomRsp recommendLiveRoomRsp) {
        super(recommendLiveRoomRsp);
        if (recommendLiveRoomRsp == null){
            return;
        }
        initMcUserInfo(recommendLiveRoomRsp.mcUserList);

    }
    public NikoVoiceRoomBinderBean(LiveRoomRsp liveRoomRsp, String from_page) {
        super(liveRoomRsp, from_page);
        if (liveRoomRsp == null){
            return;
        }
        initMcUserInfo(liveRoomRsp.mcUserList);
    }

    /**
     * Clears all slots and fills them again from the new response.
     */
    @Override
    public void setLiveRoomRsp(LiveRoomRsp liveRoomRsp) {
        super.setLiveRoomRsp(liveRoomRsp);
        // A null response returns before the slots are cleared, so the previous seat users stay in
        // place.
        if (liveRoomRsp == null){
            return;
        }
        mUserInfo_1 = null;
        mUserInfo_2 = null;
        mUserInfo_3 = null;
        mUserInfo_4 = null;
        initMcUserInfo(liveRoomRsp.mcUserList);
    }


    /**
     * Fills only null slots and never overwrites one, so callers must clear the slots first when
     * refilling.
     */
    private void initMcUserInfo(ArrayList<LiveRoomMcUser> mcUserList){

        if (mcUserList == null || mcUserList.size() ==0){
            return;
        }
        List<LiveRoomMcUser> womanList = new ArrayList<>();
        List<LiveRoomMcUser> manList = new ArrayList<>();
        List<LiveRoomMcUser> undefinedSexList = new ArrayList<>();


        for (LiveRoomMcUser user : mcUserList){
            // Null entries and users with uid 0 are skipped and take no seat.
            if (user == null || user.lUid == 0){
                continue;
            }
            if (user.iSex == 2){
                womanList.add(user);
            } else if (user.iSex == 1){
                manList.add(user);
            } else {
                undefinedSexList.add(user);
            }
        }
        // The call order sets the priority. Example: users [man A, woman B, other C, woman D, man
        // E] fill the slots with B, D, A and E, and C is dropped because all four slots are full.
        setMcUserInfo(womanList);
        setMcUserInfo(manList);
        setMcUserInfo(undefinedSexList);
    }

    private void setMcUserInfo(List<LiveRoomMcUser> userList) {
        if (userList == null){
            return;
        }

        for (LiveRoomMcUser user : userList){
            if (mUserInfo_1 == null){
                mUserInfo_1 = user;
                continue;
            }
            if (mUserInfo_2 == null){
                mUserInfo_2 = user;
                continue;
            }

            if (mUserInfo_3 == null){
                mUserInfo_3 = user;
                continue;
            }

            if (mUserInfo_4 == null){
                mUserInfo_4 = user;
            }
            // Reached only when the first three slots are full. Whether it filled the fourth slot
            // or found it taken, the loop stops here and later users are ignored.
            break;
        }
    }
}
