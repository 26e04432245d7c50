/*
 * Notice describing a user entering a room: nickname, level, rank, background colour and URL, and
 * a list of privilege entries, as JCE tags 0 to 6. Only sNick and iRank have getters; other fields
 * are read directly. writeTo skips null references, and readFrom rebuilds the list from a static
 * one-element template list. The same seven fields must therefore stay aligned across writeTo,
 * readFrom, equals, hashCode and display.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A user entering a room; iRank 1 to 3 marks the room's top users.
 */
public final class UserEnterRoomNotice extends JceStruct {
    public long lUserId = 0;
    public String sNick = "";
    public int iLevel = 0;
    public int iRank = 0;
    public int iBgColor = 0;
    public String sBgUrl = "";
    /**
     * Null until set, so a fresh notice carries no tag 6.
     */
    public ArrayList<UserActivityPrivilege> vUserActivityPrivilegeList = null;

    public UserEnterRoomNotice() {
    }

    public String getSNick() {
        return sNick;
    }

    public int getIRank() {
        return iRank;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        UserEnterRoomNotice other = (UserEnterRoomNotice) o;
        return JceUtil.equals(lUserId, other.lUserId)
                && JceUtil.equals(sNick, other.sNick)
                && JceUtil.equals(iLevel, other.iLevel)
                && JceUtil.equals(iRank, other.iRank)
                && JceUtil.equals(iBgColor, other.iBgColor)
                && JceUtil.equals(sBgUrl, other.sBgUrl)
                && JceUtil.equals(vUserActivityPrivilegeList, other.vUserActivityPrivilegeList);
    }

    @Override
    public int hashCode() {
        // Seven hashes are folded by Arrays.hashCode, starting from 1 and multiplying by 31 at
        // each step.
        return Arrays.hashCode(new int[] {JceUtil.hashCode(lUserId), JceUtil.hashCode(sNick), JceUtil.hashCode(iLevel), JceUtil.hashCode(iRank), JceUtil.hashCode(iBgColor), JceUtil.hashCode(sBgUrl), JceUtil.hashCode(vUserActivityPrivilegeList)});
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(lUserId, 0);
        // A string is written only when it is non-null; the empty-string default is still written.
        if (sNick != null) {
            _os.write(sNick, 1);
        }
        _os.write(iLevel, 2);
        _os.write(iRank, 3);
        _os.write(iBgColor, 4);
        if (sBgUrl != null) {
            _os.write(sBgUrl, 5);
        }
        if (vUserActivityPrivilegeList != null) {
            _os.write(vUserActivityPrivilegeList, 6);
        }
    }

    /**
     * Shared by all instances and built once on the first readFrom; its one element is the
     * element-type template.
     */
    static ArrayList<UserActivityPrivilege> cache_vUserActivityPrivilegeList;

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream _is) {
        // Fields are read in ascending tag order to match writeTo, and an absent tag leaves the
        // current value.
        lUserId = _is.read(lUserId, 0, false);
        sNick = _is.read(sNick, 1, false);
        iLevel = _is.read(iLevel, 2, false);
        iRank = _is.read(iRank, 3, false);
        iBgColor = _is.read(iBgColor, 4, false);
        sBgUrl = _is.read(sBgUrl, 5, false);
        if (cache_vUserActivityPrivilegeList == null) {
            cache_vUserActivityPrivilegeList = new ArrayList<UserActivityPrivilege>();
            cache_vUserActivityPrivilegeList.add(new UserActivityPrivilege());
        }
        // The template's single element tells the reader to decode each entry as a
        // UserActivityPrivilege.
        vUserActivityPrivilegeList = _is.read(cache_vUserActivityPrivilegeList, 6, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(lUserId, "lUserId");
        _ds.display(sNick, "sNick");
        _ds.display(iLevel, "iLevel");
        _ds.display(iRank, "iRank");
        _ds.display(iBgColor, "iBgColor");
        _ds.display(sBgUrl, "sBgUrl");
        _ds.display(vUserActivityPrivilegeList, "vUserActivityPrivilegeList");
    }
}
