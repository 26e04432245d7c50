/*
 * Holds one page of a room's audience listing as a JCE struct: room id, audience and guest counts,
 * paging numbers, the user entries and a VIP count. writeTo puts each field under a fixed tag from
 * 0 to 7. readFrom reads the same tags back through the setters, so the two methods must keep
 * matching tag numbers. equals, hashCode and display all walk the same eight fields in the same
 * order, and clone gives a shallow copy.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class GetRoomAudienceListRsp extends JceStruct implements Cloneable {
    public long lRoomId;
    public int lTotalAudienceNum;
    public int lGuestNum;
    public int iPageSize;
    public int iMaxPage;
    public int iCurPage;
    /**
     * Entries are RoomListUserInfo; the field may be null, and a null list is then left out of the
     * encoded form altogether.
     */
    public ArrayList<RoomListUserInfo> vUserList;
    public int iVipUserNum;

    /**
     * Every field starts at zero or null and then passes through its setter, the same path that
     * the full constructor and readFrom use.
     */
    public GetRoomAudienceListRsp() {
        this.lRoomId = 0L;
        this.lTotalAudienceNum = 0;
        this.lGuestNum = 0;
        this.iPageSize = 0;
        this.iMaxPage = 0;
        this.iCurPage = 0;
        this.vUserList = null;
        this.iVipUserNum = 0;
        setLRoomId(this.lRoomId);
        setLTotalAudienceNum(this.lTotalAudienceNum);
        setLGuestNum(this.lGuestNum);
        setIPageSize(this.iPageSize);
        setIMaxPage(this.iMaxPage);
        setICurPage(this.iCurPage);
        setVUserList(this.vUserList);
        setIVipUserNum(this.iVipUserNum);
    }

    /**
     * Fields are set to defaults first and then overwritten through the setters with the
     * arguments; the list argument is stored by reference, so later changes to it by the caller
     * show up here.
     */
    public GetRoomAudienceListRsp(long lRoomId2, int lTotalAudienceNum2, int lGuestNum2, int iPageSize2, int iMaxPage2, int iCurPage2, ArrayList<RoomListUserInfo> vUserList2, int iVipUserNum2) {
        this.lRoomId = 0L;
        this.lTotalAudienceNum = 0;
        this.lGuestNum = 0;
        this.iPageSize = 0;
        this.iMaxPage = 0;
        this.iCurPage = 0;
        this.vUserList = null;
        this.iVipUserNum = 0;
        setLRoomId(lRoomId2);
        setLTotalAudienceNum(lTotalAudienceNum2);
        setLGuestNum(lGuestNum2);
        setIPageSize(iPageSize2);
        setIMaxPage(iMaxPage2);
        setICurPage(iCurPage2);
        setVUserList(vUserList2);
        setIVipUserNum(iVipUserNum2);
    }

    public long getLRoomId() {
        return this.lRoomId;
    }

    public void setLRoomId(long lRoomId2) {
        this.lRoomId = lRoomId2;
    }

    public int getLTotalAudienceNum() {
        return this.lTotalAudienceNum;
    }

    public void setLTotalAudienceNum(int lTotalAudienceNum2) {
        this.lTotalAudienceNum = lTotalAudienceNum2;
    }

    public int getLGuestNum() {
        return this.lGuestNum;
    }

    public void setLGuestNum(int lGuestNum2) {
        this.lGuestNum = lGuestNum2;
    }

    public int getIPageSize() {
        return this.iPageSize;
    }

    public void setIPageSize(int iPageSize2) {
        this.iPageSize = iPageSize2;
    }

    public int getIMaxPage() {
        return this.iMaxPage;
    }

    public void setIMaxPage(int iMaxPage2) {
        this.iMaxPage = iMaxPage2;
    }

    public int getICurPage() {
        return this.iCurPage;
    }

    public void setICurPage(int iCurPage2) {
        this.iCurPage = iCurPage2;
    }

    public ArrayList<RoomListUserInfo> getVUserList() {
        return this.vUserList;
    }

    public void setVUserList(ArrayList<RoomListUserInfo> vUserList2) {
        this.vUserList = vUserList2;
    }

    public int getIVipUserNum() {
        return this.iVipUserNum;
    }

    public void setIVipUserNum(int iVipUserNum2) {
        this.iVipUserNum = iVipUserNum2;
    }

    /**
     * Two responses are equal only when their exact classes match and all eight fields match under
     * JceUtil.equals, the user list included.
     */
    public boolean equals(Object o) {
        boolean z = true;
        if (this == o) {
            return true;
        }
        // Comparing getClass rather than using instanceof means an instance of a subclass is never
        // equal to a plain GetRoomAudienceListRsp.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        GetRoomAudienceListRsp other = (GetRoomAudienceListRsp) o;
        if (!JceUtil.equals(this.lRoomId, other.lRoomId) || !JceUtil.equals(this.lTotalAudienceNum, other.lTotalAudienceNum) || !JceUtil.equals(this.lGuestNum, other.lGuestNum) || !JceUtil.equals(this.iPageSize, other.iPageSize) || !JceUtil.equals(this.iMaxPage, other.iMaxPage) || !JceUtil.equals(this.iCurPage, other.iCurPage) || !JceUtil.equals(this.vUserList, other.vUserList) || !JceUtil.equals(this.iVipUserNum, other.iVipUserNum)) {
            z = false;
        }
        return z;
    }

    /**
     * Hashes the same eight fields that equals compares, combined by Arrays.hashCode as 31 *
     * result + h starting from 1, so equal objects produce equal hashes.
     */
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.lRoomId), JceUtil.hashCode(this.lTotalAudienceNum), JceUtil.hashCode(this.lGuestNum), JceUtil.hashCode(this.iPageSize), JceUtil.hashCode(this.iMaxPage), JceUtil.hashCode(this.iCurPage), JceUtil.hashCode(this.vUserList), JceUtil.hashCode(this.iVipUserNum)});
    }

    /**
     * Object.clone copies field by field, so the copy shares the same vUserList instance and
     * changes to that list show through both; null comes back only if cloning is refused.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    /**
     * Tag numbers follow field order, 0 for lRoomId up to 7 for iVipUserNum, and readFrom reads
     * the same numbers.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.lRoomId, 0);
        _os.write(this.lTotalAudienceNum, 1);
        _os.write(this.lGuestNum, 2);
        _os.write(this.iPageSize, 3);
        _os.write(this.iMaxPage, 4);
        _os.write(this.iCurPage, 5);
        // Skipping a null list means tag 6 is simply absent from the output; every other tag is
        // always written.
        if (this.vUserList != null) {
            _os.write(this.vUserList, 6);
        }
        _os.write(this.iVipUserNum, 7);
    }

    /**
     * Static, so it is built once on the first readFrom and then reused by every later decode of
     * this type.
     */
    static ArrayList<RoomListUserInfo> cache_vUserList;

    /**
     * Each read passes the field's current value and required=false, so a missing tag does not
     * abort the decode.
     */
    public void readFrom(JceInputStream _is) {
        setLRoomId(_is.read(this.lRoomId, 0, false));
        setLTotalAudienceNum(_is.read(this.lTotalAudienceNum, 1, false));
        setLGuestNum(_is.read(this.lGuestNum, 2, false));
        setIPageSize(_is.read(this.iPageSize, 3, false));
        setIMaxPage(_is.read(this.iMaxPage, 4, false));
        setICurPage(_is.read(this.iCurPage, 5, false));
        // Template list whose single element tells the reader the element type
        if (cache_vUserList == null) {
            cache_vUserList = new ArrayList<>();
            cache_vUserList.add(new RoomListUserInfo());
        }
        setVUserList((ArrayList) _is.read(cache_vUserList, 6, false));
        setIVipUserNum(_is.read(this.iVipUserNum, 7, false));
    }

    /**
     * Writes each field with its name at indent level _level, in the same order as writeTo.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.lRoomId, "lRoomId");
        _ds.display(this.lTotalAudienceNum, "lTotalAudienceNum");
        _ds.display(this.lGuestNum, "lGuestNum");
        _ds.display(this.iPageSize, "iPageSize");
        _ds.display(this.iMaxPage, "iMaxPage");
        _ds.display(this.iCurPage, "iCurPage");
        _ds.display(this.vUserList, "vUserList");
        _ds.display(this.iVipUserNum, "iVipUserNum");
    }

    /**
     * Short name without the com.duowan prefix; fullClassName below gives the package-qualified
     * form.
     */
    public String className() {
        return "Show.GetRoomAudienceListRsp";
    }

    public String fullClassName() {
        return "com.duowan.Show.GetRoomAudienceListRsp";
    }
}
