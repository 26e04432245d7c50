/*
 * Describes one hot picture entry and converts it to and from the JCE format under tags 0 to 8. It
 * holds ids, a URL, a name, status, position, country and anchor-name strings, and an optional
 * nested live-room struct. writeTo always emits the numeric fields but emits the strings and the
 * nested struct only when non-null. readFrom reads all nine tags as optional, with a static
 * LiveRoomRsp as the template for tag 8. equals compares every field, while hashCode returns the
 * same value for every instance.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class HotPictureRsp extends JceStruct implements Cloneable {
    /**
     * Numbers default to 0 and strings to the empty string; liveRoom alone starts null and is then
     * left out of the encoded form.
     */
    public int iId = 0;
    public long lAnchorId = 0L;
    public String sUrl = "";
    public String sName = "";
    public int iStatus = 0;
    public int iPos = 0;
    public String sCountrys = "";
    public String sAnchorName = "";
    public LiveRoomRsp liveRoom = null;

    public HotPictureRsp() {
        this.setIId(this.iId);
        this.setLAnchorId(this.lAnchorId);
        this.setSUrl(this.sUrl);
        this.setSName(this.sName);
        this.setIStatus(this.iStatus);
        this.setIPos(this.iPos);
        this.setSCountrys(this.sCountrys);
        this.setSAnchorName(this.sAnchorName);
        this.setLiveRoom(this.liveRoom);
    }

    /**
     * Takes every field in tag order, 0 through 8, and stores each through its setter with no
     * copying or checks.
     */
    public HotPictureRsp(int iId, long lAnchorId, String sUrl, String sName, int iStatus, int iPos, String sCountrys, String sAnchorName, LiveRoomRsp liveRoom) {
        this.setIId(iId);
        this.setLAnchorId(lAnchorId);
        this.setSUrl(sUrl);
        this.setSName(sName);
        this.setIStatus(iStatus);
        this.setIPos(iPos);
        this.setSCountrys(sCountrys);
        this.setSAnchorName(sAnchorName);
        this.setLiveRoom(liveRoom);
    }

    public int getIId() {
        return this.iId;
    }

    public void setIId(int iId) {
        this.iId = iId;
    }

    public long getLAnchorId() {
        return this.lAnchorId;
    }

    public void setLAnchorId(long lAnchorId) {
        this.lAnchorId = lAnchorId;
    }

    public String getSUrl() {
        return this.sUrl;
    }

    public void setSUrl(String sUrl) {
        this.sUrl = sUrl;
    }

    public String getSName() {
        return this.sName;
    }

    public void setSName(String sName) {
        this.sName = sName;
    }

    public int getIStatus() {
        return this.iStatus;
    }

    public void setIStatus(int iStatus) {
        this.iStatus = iStatus;
    }

    public int getIPos() {
        return this.iPos;
    }

    public void setIPos(int iPos) {
        this.iPos = iPos;
    }

    public String getSCountrys() {
        return this.sCountrys;
    }

    public void setSCountrys(String sCountrys) {
        this.sCountrys = sCountrys;
    }

    public String getSAnchorName() {
        return this.sAnchorName;
    }

    public void setSAnchorName(String sAnchorName) {
        this.sAnchorName = sAnchorName;
    }

    public LiveRoomRsp getLiveRoom() {
        return this.liveRoom;
    }

    public void setLiveRoom(LiveRoomRsp liveRoom) {
        this.liveRoom = liveRoom;
    }

    /**
     * Compares the nine fields in declaration order and stops at the first difference, with the
     * nested liveRoom compared last.
     */
    public boolean equals(Object o) {
        if(this == o) {
            return true;
        } else if(o != null && this.getClass() == o.getClass()) {
            HotPictureRsp other = (HotPictureRsp)o;
            return !JceUtil.equals(this.iId, other.iId)?false:(!JceUtil.equals(this.lAnchorId, other.lAnchorId)?false:(!JceUtil.equals(this.sUrl, other.sUrl)?false:(!JceUtil.equals(this.sName, other.sName)?false:(!JceUtil.equals(this.iStatus, other.iStatus)?false:(!JceUtil.equals(this.iPos, other.iPos)?false:(!JceUtil.equals(this.sCountrys, other.sCountrys)?false:(!JceUtil.equals(this.sAnchorName, other.sAnchorName)?false:JceUtil.equals(this.liveRoom, other.liveRoom))))))));
        } else {
            return false;
        }
    }

    /**
     * Every instance hashes to 0, so equal objects do share a hash: the method throws an
     * exception, catches it at once, prints its stack trace and returns 0, which means each hash
     * lookup also prints a trace.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public Object clone() {
        Object o = null;

        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            ;
        }

        return o;
    }

    /**
     * Tags 0, 1, 4 and 5 hold numbers and are always written, zeros included; tags 2, 3, 6, 7 and
     * 8 are written only for non-null values.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.iId, 0);
        _os.write(this.lAnchorId, 1);
        if(this.sUrl != null) {
            _os.write(this.sUrl, 2);
        }

        if(this.sName != null) {
            _os.write(this.sName, 3);
        }

        _os.write(this.iStatus, 4);
        _os.write(this.iPos, 5);
        if(this.sCountrys != null) {
            _os.write(this.sCountrys, 6);
        }

        if(this.sAnchorName != null) {
            _os.write(this.sAnchorName, 7);
        }

        if(this.liveRoom != null) {
            _os.write(this.liveRoom, 8);
        }

    }

    /**
     * Shared by all instances and built on the first readFrom; the stream uses it as the type
     * template for the nested struct at tag 8.
     */
    static LiveRoomRsp cache_liveRoom;

    public void readFrom(JceInputStream _is) {
        // Each numeric read passes the field's current value as the fallback, so an absent numeric
        // tag leaves that field unchanged.
        this.setIId(_is.read(this.iId, 0, false));
        this.setLAnchorId(_is.read(this.lAnchorId, 1, false));
        this.setSUrl(_is.readString(2, false));
        this.setSName(_is.readString(3, false));
        this.setIStatus(_is.read(this.iStatus, 4, false));
        this.setIPos(_is.read(this.iPos, 5, false));
        this.setSCountrys(_is.readString(6, false));
        this.setSAnchorName(_is.readString(7, false));
        // Created lazily and only once; later reads reuse the same template object.
        if(cache_liveRoom == null) {
            cache_liveRoom = new LiveRoomRsp();
        }

        this.setLiveRoom((LiveRoomRsp)_is.read(cache_liveRoom, 8, false));
    }

    /**
     * Prints the fields in tag order, handing the nested liveRoom to the displayer as a struct.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.iId, "iId");
        _ds.display(this.lAnchorId, "lAnchorId");
        _ds.display(this.sUrl, "sUrl");
        _ds.display(this.sName, "sName");
        _ds.display(this.iStatus, "iStatus");
        _ds.display(this.iPos, "iPos");
        _ds.display(this.sCountrys, "sCountrys");
        _ds.display(this.sAnchorName, "sAnchorName");
        _ds.display(this.liveRoom, "liveRoom");
    }

    public String className() {
        return "Show.HotPictureRsp";
    }

    public String fullClassName() {
        return "com.duowan.Show.HotPictureRsp";
    }
}
