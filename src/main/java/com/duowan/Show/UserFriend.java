/*
 * Friend entry holding an id, name, image URL, room id, status, level and a list of privilege
 * entries at JCE tags 0 to 6. It has no setters; the fields are public. writeTo skips null
 * references, and readFrom restores the fields using a static one-element list as the element-type
 * template.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;

public final class UserFriend extends JceStruct {
    public long lUid = 0;
    public String sName = "";
    /**
     * Starts empty, not null, so it is written unless explicitly set to null.
     */
    public String sImageUrl = "";
    public long lRoomId = 0;
    public int iStatus = 0;
    public int iLevel = 0;
    /**
     * Null on a new object, so writeTo leaves tag 6 out until a list is assigned.
     */
    public ArrayList<UserActivityPrivilege> vPrivilegeList = null;

    public UserFriend() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        UserFriend other = (UserFriend) o;
        return JceUtil.equals(lUid, other.lUid)
                && JceUtil.equals(sName, other.sName)
                && JceUtil.equals(sImageUrl, other.sImageUrl)
                && JceUtil.equals(lRoomId, other.lRoomId)
                && JceUtil.equals(iStatus, other.iStatus)
                && JceUtil.equals(iLevel, other.iLevel)
                && JceUtil.equals(vPrivilegeList, other.vPrivilegeList);
    }

    @Override
    public int hashCode() {
        // Seven field hashes are folded by Arrays.hashCode. The same seven fields drive equals,
        // which keeps the two methods consistent.
        return Arrays.hashCode(new int[] {JceUtil.hashCode(lUid), JceUtil.hashCode(sName), JceUtil.hashCode(sImageUrl), JceUtil.hashCode(lRoomId), JceUtil.hashCode(iStatus), JceUtil.hashCode(iLevel), JceUtil.hashCode(vPrivilegeList)});
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(lUid, 0);
        if (sName != null) {
            _os.write(sName, 1);
        }
        if (sImageUrl != null) {
            _os.write(sImageUrl, 2);
        }
        _os.write(lRoomId, 3);
        _os.write(iStatus, 4);
        _os.write(iLevel, 5);
        if (vPrivilegeList != null) {
            _os.write(vPrivilegeList, 6);
        }
    }

    /**
     * Static, shared by every UserFriend and built on the first readFrom call.
     */
    static ArrayList<UserActivityPrivilege> cache_vPrivilegeList;

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream _is) {
        // Reads follow the tag order of writeTo. Each one is optional, and an absent tag leaves
        // the current field value.
        lUid = _is.read(lUid, 0, false);
        sName = _is.read(sName, 1, false);
        sImageUrl = _is.read(sImageUrl, 2, false);
        lRoomId = _is.read(lRoomId, 3, false);
        iStatus = _is.read(iStatus, 4, false);
        iLevel = _is.read(iLevel, 5, false);
        if (cache_vPrivilegeList == null) {
            cache_vPrivilegeList = new ArrayList<UserActivityPrivilege>();
            // The one element marks the element type the list reader must decode.
            cache_vPrivilegeList.add(new UserActivityPrivilege());
        }
        vPrivilegeList = _is.read(cache_vPrivilegeList, 6, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(lUid, "lUid");
        _ds.display(sName, "sName");
        _ds.display(sImageUrl, "sImageUrl");
        _ds.display(lRoomId, "lRoomId");
        _ds.display(iStatus, "iStatus");
        _ds.display(iLevel, "iLevel");
        _ds.display(vPrivilegeList, "vPrivilegeList");
    }
}
