/*
 * Holds one friend's display name, avatar URL, user id, room id and privilege list in public
 * fields filled by the constructor.
 */
package com.dallevex.niko.crossroom.bean;

import com.duowan.Show.UserActivityPrivilege;

import java.util.List;

public class NikoPenddingInviteeInfo {

    public String friendName;
    public String avatarUrl;
    public long friendUdbId;
    public long friendRoomId;
    public List<UserActivityPrivilege> friendPrivilegeList;


    public NikoPenddingInviteeInfo(String friendName, String avatarUrl, long friendUdbId, long friendRoomId, List<UserActivityPrivilege> friendPrivilegeList) {
        this.friendName = friendName;
        this.avatarUrl = avatarUrl;
        this.friendUdbId = friendUdbId;
        this.friendRoomId = friendRoomId;
        // Keeps the caller's list reference without copying it, so later changes to that list show
        // here.
        this.friendPrivilegeList = friendPrivilegeList;
    }
}
