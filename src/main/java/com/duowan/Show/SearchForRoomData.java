/*
 * Holds one live room found by a search: room number, anchor UID, title, cover address,
 * popularity, live status and two PK flags. It converts the room to and from the JCE tagged binary
 * format under tags 0 to 7 in declaration order. getLiveState reduces the two PK flags to one
 * state code. equals and hashCode cover all eight fields, and display prints them by name.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * Every field is public and also has a getter and setter that only assign, so direct field writes
 * behave the same as the setters.
 */
public final class SearchForRoomData extends JceStruct implements Cloneable {
    public  long    lRoomId         =   0; // 直播间房间号
    public  long    lAnchorUid      =   0; // 主播UID
    public  String  sTitle          =   ""; // 房间标题
    public  String  sCoverUrl       =   ""; // 封面图片地址
    public  int     iPopular        =   0; // 热度
    public  int     iStatus         =   0; // 状态： 0-没在直播，1-直播中
    public  int     iCorss          =   0;  // 跨房PK标记
    public  int     iPk             =   0; // 主播PK标记

    /**
     * Runs each initializer value back through its setter, leaving numbers at 0 and both strings
     * empty rather than null.
     */
    public SearchForRoomData () {
        setLRoomId(lRoomId);
        setLAnchorUid(lAnchorUid);
        setSTitle(sTitle);
        setSCoverUrl(sCoverUrl);
        setIPopular(iPopular);
        setIStatus(iStatus);
        setICorss(iCorss);
        setIPk(iPk);
    }

    /**
     * Stores each argument as given; a null title or cover address is skipped later by writeTo.
     */
    public SearchForRoomData (
        long lRoomId,
        long lAnchorUid,
        String sTitle,
        String sCoverUrl,
        int iPopular,
        int iStatus,
        int iCorss,
        int iPk
    ) {
        setLRoomId(lRoomId);
        setLAnchorUid(lAnchorUid);
        setSTitle(sTitle);
        setSCoverUrl(sCoverUrl);
        setIPopular(iPopular);
        setIStatus(iStatus);
        setICorss(iCorss);
        setIPk(iPk);
    }

    /**
     * 直播间房间号
     */
    public long getLRoomId() {
        return this.lRoomId;
    }
    public void setLRoomId(long lRoomId) {
        this.lRoomId = lRoomId;
    }
    /**
     * 主播UID
     */
    public long getLAnchorUid() {
        return this.lAnchorUid;
    }
    public void setLAnchorUid(long lAnchorUid) {
        this.lAnchorUid = lAnchorUid;
    }
    /**
     * 房间标题
     */
    public String getSTitle() {
        return this.sTitle;
    }
    public void setSTitle(String sTitle) {
        this.sTitle = sTitle;
    }
    /**
     * 封面图片地址
     */
    public String getSCoverUrl() {
        return this.sCoverUrl;
    }
    public void setSCoverUrl(String sCoverUrl) {
        this.sCoverUrl = sCoverUrl;
    }
    /**
     * 热度
     */
    public int getIPopular() {
        return this.iPopular;
    }
    public void setIPopular(int iPopular) {
        this.iPopular = iPopular;
    }
    /**
     * 状态： 0-没在直播，1-直播中
     */
    public int getIStatus() {
        return this.iStatus;
    }
    public void setIStatus(int iStatus) {
        this.iStatus = iStatus;
    }
    /**
     * 跨房PK标记
     */
    public int getICorss() {
        return this.iCorss;
    }
    public void setICorss(int iCorss) {
        this.iCorss = iCorss;
    }
    /**
     * 主播PK标记
     */
    public int getIPk() {
        return this.iPk;
    }
    public void setIPk(int iPk) {
        this.iPk = iPk;
    }


    /**
     * Returns 4 when iPk is 1, otherwise 3 when iCorss is 1, otherwise 1. For example, iPk=0 with
     * iCorss=1 gives 3, and iPk=1 with iCorss=1 gives 4 because iPk is tested first. iStatus and
     * any flag value other than 1 leave the result at 1.
     */
    public int getLiveState() {
        int liveState = 1;
        if (iPk == 1) {
            liveState = 4;//主播pk
        }else if (iCorss == 1) {
            liveState = 3;//跨频道pk
        }
        return liveState;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (null == obj)
            return false;
        if (getClass() != obj.getClass())
            return false;
        SearchForRoomData other = (SearchForRoomData) obj;
        // Requires the exact same class, then all eight fields equal in tag order.
        return (JceUtil.equals(lRoomId, other.lRoomId)) 
                && (JceUtil.equals(lAnchorUid, other.lAnchorUid)) 
                && (JceUtil.equals(sTitle, other.sTitle)) 
                && (JceUtil.equals(sCoverUrl, other.sCoverUrl)) 
                && (JceUtil.equals(iPopular, other.iPopular)) 
                && (JceUtil.equals(iStatus, other.iStatus)) 
                && (JceUtil.equals(iCorss, other.iCorss)) 
                && (JceUtil.equals(iPk, other.iPk))
            ;
    }

    @Override
    public int hashCode() {
        // Feeds the JceUtil hash of every field that equals compares into Arrays.hashCode, so
        // equal rooms always produce the same hash.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(lRoomId), JceUtil.hashCode(lAnchorUid),
                JceUtil.hashCode(sTitle), JceUtil.hashCode(sCoverUrl), JceUtil.hashCode(iPopular),
                JceUtil.hashCode(iStatus), JceUtil.hashCode(iCorss), JceUtil.hashCode(iPk)});
    }

    @Override
    public Object clone() {
        // The class implements Cloneable, so super.clone is not expected to throw and o is
        // normally the copy it returns.
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // The six numeric fields are always written, and the title and cover only when non-null.
        // Tag numbers must stay in step with readFrom and with the other side of the connection.
        _os.write(lRoomId, 0);
        _os.write(lAnchorUid, 1);
        if (null != sTitle) {
            _os.write(sTitle, 2);
        }
        if (null != sCoverUrl) {
            _os.write(sCoverUrl, 3);
        }
        _os.write(iPopular, 4);
        _os.write(iStatus, 5);
        _os.write(iCorss, 6);
        _os.write(iPk, 7);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Each tag is read as optional, with the current value of a numeric field passed in as its
        // default, and every result is stored through the setter.
        setLRoomId(_is.read(this.lRoomId, 0, false));
        setLAnchorUid(_is.read(this.lAnchorUid, 1, false));
        setSTitle(_is.readString(2, false));
        setSCoverUrl(_is.readString(3, false));
        setIPopular(_is.read(this.iPopular, 4, false));
        setIStatus(_is.read(this.iStatus, 5, false));
        setICorss(_is.read(this.iCorss, 6, false));
        setIPk(_is.read(this.iPk, 7, false));
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        // Writes each field and its name to _os at indent level _level, following tag order.
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(lRoomId, "lRoomId");
        _ds.display(lAnchorUid, "lAnchorUid");
        _ds.display(sTitle, "sTitle");
        _ds.display(sCoverUrl, "sCoverUrl");
        _ds.display(iPopular, "iPopular");
        _ds.display(iStatus, "iStatus");
        _ds.display(iCorss, "iCorss");
        _ds.display(iPk, "iPk");
    }
}
