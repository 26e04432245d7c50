/*
 * Down-packet response describing a friend who is live: room id, user id, nickname, avatar URL and
 * a list of UserActivityPrivilege entries, plus the inherited TransType. The ids are boxed Long,
 * so a missing value stays null rather than 0. toString prints every field except TransType.
 */
package com.dallevex.niko.common.bean;

import com.duowan.Show.UserActivityPrivilege;

import java.io.Serializable;
import java.util.List;

public class TransDownFriendLivingRsp extends BaseTransDownPacketRsp implements Serializable{


    private static final long serialVersionUID = -946210378822937619L;
    private Long roomId;
    private Long udbUserId;
    private String nickName;
    private String avatarUrl;
    /**
     * This list is serialized along with the object, so the list and its UserActivityPrivilege
     * elements must be serializable for serialization to succeed.
     */
    private List<UserActivityPrivilege> vUserActivityPrivilegeList;

    public TransDownFriendLivingRsp() {}

    /**
     * Sets every field except avatarUrl, which stays null until setAvatarUrl is called. The list
     * is stored by reference, so later changes to the caller's list show up here.
     */
    public TransDownFriendLivingRsp(Long roomId, Long udbUserId, String nickName, List<UserActivityPrivilege> vUserActivityPrivilegeList) {
        this.roomId = roomId;
        this.udbUserId = udbUserId;
        this.nickName = nickName;
        this.vUserActivityPrivilegeList = vUserActivityPrivilegeList;
    }

    public Long getRoomId() {
        return roomId;
    }

    public void setRoomId(Long roomId) {
        this.roomId = roomId;
    }

    public Long getUdbUserId() {
        return udbUserId;
    }

    public void setUdbUserId(Long udbUserId) {
        this.udbUserId = udbUserId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public List<UserActivityPrivilege> getvUserActivityPrivilegeList() {
        return vUserActivityPrivilegeList;
    }

    public void setvUserActivityPrivilegeList(List<UserActivityPrivilege> vUserActivityPrivilegeList) {
        this.vUserActivityPrivilegeList = vUserActivityPrivilegeList;
    }

    @Override
    public String toString() {
        // The privilege list is printed through the list's own toString; a null list prints as
        // "null".
        return "TransDownFriendLivingRsp{" +
                "roomId=" + roomId +
                ", udbUserId=" + udbUserId +
                ", nickName='" + nickName + '\'' +
                ", avatarUrl='" + avatarUrl + '\'' +
                ", vUserActivityPrivilegeList=" + vUserActivityPrivilegeList +
                '}';
    }

    /**
     * Static accessor that returns the private serialVersionUID constant.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
