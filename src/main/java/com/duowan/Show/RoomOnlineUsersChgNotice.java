/*
 * Carries a change in a room's online users: a room id, a user count, a VIP user count and a list
 * of RoomListUserInfo entries, encoded under Jce tags 0 to 3. readFrom decodes the nested list
 * through cache_vUserList, a static one-element template list that all instances share and that is
 * created on first use. The counts and the list are stored independently, so nothing here ties
 * iUserNum or iVipUserNum to the list's size.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;

@SuppressWarnings({"unchecked", "unused"})
public class RoomOnlineUsersChgNotice extends JceStruct implements Cloneable
{
    public long lRoomId = 0L;
    public int iUserNum = 0;
    // Null by default, and writeTo then omits tag 2 entirely.
    public ArrayList<RoomListUserInfo> vUserList = null;
    public int iVipUserNum = 0;

    public RoomOnlineUsersChgNotice() {
        setLRoomId(this.lRoomId);
        setIUserNum(this.iUserNum);
        setVUserList(this.vUserList);
        setIVipUserNum(this.iVipUserNum);
    }

    public RoomOnlineUsersChgNotice(long lRoomId, int iUserNum, ArrayList<RoomListUserInfo> vUserList, int iVipUserNum) {
        setLRoomId(lRoomId);
        setIUserNum(iUserNum);
        setVUserList(vUserList);
        setIVipUserNum(iVipUserNum);
    }

    public long getLRoomId() {
        return this.lRoomId;
    }

    public void setLRoomId(long lRoomId) {
        this.lRoomId = lRoomId;
    }

    public int getIUserNum() {
        return this.iUserNum;
    }

    public void setIUserNum(int iUserNum) {
        this.iUserNum = iUserNum;
    }

    public ArrayList<RoomListUserInfo> getVUserList() {
        return this.vUserList;
    }

    public void setVUserList(ArrayList<RoomListUserInfo> vUserList) {
        this.vUserList = vUserList;
    }

    public int getIVipUserNum() {
        return this.iVipUserNum;
    }

    public void setIVipUserNum(int iVipUserNum) {
        this.iVipUserNum = iVipUserNum;
    }

    public boolean equals(Object o) {
        if (this == o)
            return true;
        if ((o == null) || (getClass() != o.getClass()))
            return false;
        RoomOnlineUsersChgNotice t = (RoomOnlineUsersChgNotice) o;
        return (JceUtil.equals(this.lRoomId, t.lRoomId)) &&
                (JceUtil.equals(this.iUserNum, t.iUserNum)) &&
                (JceUtil.equals(this.vUserList, t.vUserList)) &&
                (JceUtil.equals(this.iVipUserNum, t.iVipUserNum));
    }

    // Builds an array-based hash over the four fields in tag order. Because Arrays.hashCode starts
    // at 1 and multiplies by 31, the result is 923521 + 29791*h0 + 961*h1 + 31*h2 + h3.
    public int hashCode() {
        int[] value = new int[4];
        value[0] = JceUtil.hashCode(this.lRoomId);
        value[1] = JceUtil.hashCode(this.iUserNum);
        value[2] = JceUtil.hashCode(this.vUserList);
        value[3] = JceUtil.hashCode(this.iVipUserNum);
        return Arrays.hashCode(value);
    }

    // Makes a shallow copy, so the clone shares vUserList and its RoomListUserInfo elements with
    // the original.
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.lRoomId, 0);
        _os.write(this.iUserNum, 1);
        if (null != this.vUserList)
            _os.write(this.vUserList, 2);
        _os.write(this.iVipUserNum, 3);
    }

    public void readFrom(JceInputStream _is) {
        setLRoomId(_is.read(this.lRoomId, 0, false));
        setIUserNum(_is.read(this.iUserNum, 1, false));

        // Creates the template lazily. Its single RoomListUserInfo tells the stream what type each
        // list entry decodes as.
        if (null == cache_vUserList) {
            cache_vUserList = new ArrayList<RoomListUserInfo>();
            RoomListUserInfo info = new RoomListUserInfo();
            cache_vUserList.add(info);
        }
        setVUserList(_is.read(cache_vUserList, 2, false));
        setIVipUserNum(_is.read(this.iVipUserNum, 3, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.lRoomId, "lRoomId");
        _ds.display(this.iUserNum, "iUserNum");
        _ds.display(this.vUserList, "vUserList");
        _ds.display(this.iVipUserNum, "iVipUserNum");
    }

    public String className() {
        return "Show.RoomOnlineUsersChgNotice";
    }

    public String fullClassName() {
        return "com.duowan.Show.RoomOnlineUsersChgNotice";
    }

    // Static, and declared after the methods, but it is null from class load onward, so the null
    // check in readFrom sees null on first use.
    static ArrayList<RoomListUserInfo> cache_vUserList = null;
}
