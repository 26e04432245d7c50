/*
 * Builds McUser and SeatInfo objects from server events, profile and room beans, or existing
 * beans, by copying fields one at a time. The create methods return new objects, while
 * copySeatInfo writes into an existing SeatInfo. List fields are shared by reference, except where
 * a fresh ArrayList is built.
 */
package com.dallevex.niko.livingroom.manager.audio_room.util;

import com.duowan.Show.McUser;
import com.duowan.Show.NoticeRoomMcEvent;
import com.dallevex.niko.homepage.data.bean.RoomBean;
import com.dallevex.niko.livingroom.manager.audio_room.bean.SeatInfo;

import huya.com.libcommon.http.udb.bean.UserInfoBean;

import java.util.ArrayList;

public class BeanUtil {

    public static McUser createMicUser(NoticeRoomMcEvent event) {
        McUser micUser = new McUser();
        micUser.iIndex = event.iIndex;  // 麦位索引，0房主
        micUser.iLevel = event.iLevel;
        micUser.iSex = event.iSex;
        micUser.lUid = event.lUid;
        micUser.lRoomId = event.lRoomId;  // 房间号
        micUser.sCountry = event.sCountry;  // 国家
        micUser.sImageUrl = event.sImageUrl;
        micUser.sJson = event.sJson;
        micUser.vPrivilegeList = event.vPrivilegeList;
        micUser.sName = event.sName;
        // The explicit int cast narrows event.sStreamKey if that field is wider than int.
        micUser.sStreamKey = (int) event.sStreamKey;
        return micUser;
    }

    /**
     * vPrivilegeList is shared with bean rather than copied, so changes to that list show through
     * both objects.
     */
    public static McUser createSeatInfoFromOldBean(McUser bean) {
        McUser newBean = new McUser();
        newBean.isLocked = bean.isLocked;
        newBean.lUid = bean.lUid;
        newBean.sName = bean.sName;
        newBean.sImageUrl = bean.sImageUrl;
        newBean.sStreamKey = bean.sStreamKey;
        newBean.iSex = bean.iSex;
        newBean.iType = bean.iType;
        newBean.sCountry = bean.sCountry;
        newBean.iLevel = bean.iLevel;
        newBean.sJson = bean.sJson;
        newBean.vPrivilegeList = bean.vPrivilegeList;
        newBean.isForbidden = bean.isForbidden;
        newBean.lRoomId = bean.lRoomId;
        newBean.iIndex = bean.iIndex;
        return newBean;
    }

    /**
     * copySeatInfo leaves score and roomScore alone, so the new copy holds 0 for both.
     */
    public static SeatInfo createSeatInfoFromOldBean(SeatInfo bean) {
        SeatInfo newBean = new SeatInfo();
        copySeatInfo(newBean, bean);
        return newBean;
    }

    /**
     * Fills target.mcUser in place instead of swapping in a new object, so anyone holding that
     * McUser sees the new values. Both arguments need a non-null mcUser, and the target's score
     * and roomScore keep their old values.
     */
    public static void copySeatInfo(SeatInfo target, SeatInfo origin) {
        target.isEmptySeat = origin.isEmptySeat;
        target.index = origin.index;
        target.isForbidSpeak = origin.isForbidSpeak;
        target.isLocked = origin.isLocked;
        target.mcUser.lUid = origin.mcUser.lUid;
        target.mcUser.sName = origin.mcUser.sName;
        target.mcUser.sImageUrl = origin.mcUser.sImageUrl;
        target.mcUser.sStreamKey = (int) origin.mcUser.sStreamKey;
        target.mcUser.iSex = origin.mcUser.iSex;
        target.mcUser.iType = origin.mcUser.iType;
        target.mcUser.sCountry = origin.mcUser.sCountry;
        target.mcUser.iLevel = origin.mcUser.iLevel;
        target.mcUser.sJson = origin.mcUser.sJson;
        target.mcUser.vPrivilegeList = origin.mcUser.vPrivilegeList;
        target.mcUser.isLocked = origin.mcUser.isLocked;
        target.mcUser.isForbidden = origin.mcUser.isForbidden;
        target.mcUser.lRoomId = origin.mcUser.lRoomId;
        target.mcUser.iIndex = origin.mcUser.iIndex;
    }

    /**
     * 从UserInfoBean中初始化麦位信息
     */
    public static McUser createMcUserByUserInfoBean(UserInfoBean userInfoBean, int index) {
        McUser mcUser = new McUser();
        // The uid comes from udbUserId, while lRoomId is taken from userId.
        mcUser.lUid = userInfoBean.udbUserId;
        mcUser.lRoomId = userInfoBean.userId;
        mcUser.sImageUrl = userInfoBean.avatarUrl;
        mcUser.sName = userInfoBean.nickName;
        mcUser.iSex = userInfoBean.sex;
        // The privilege list is copied into a new ArrayList, so later edits to the profile's list
        // do not reach this McUser; a null list throws NullPointerException here.
        mcUser.vPrivilegeList = new ArrayList<>(userInfoBean.privilegeList);
        mcUser.iIndex = index;
        return mcUser;
    }

    public static McUser createMicUserByRoomBean(RoomBean roomBean) {
        McUser mcUser = new McUser();
        mcUser.lUid = roomBean.getAnchorId();
        mcUser.lRoomId = roomBean.getId();
        mcUser.sImageUrl = roomBean.getAnchorAvatarUrl();
        mcUser.sName = roomBean.getAnchorName();
        // Starts with an empty privilege list; sex, seat index and the other fields keep whatever
        // McUser's constructor sets.
        mcUser.vPrivilegeList = new ArrayList<>();
        return mcUser;
    }
}
