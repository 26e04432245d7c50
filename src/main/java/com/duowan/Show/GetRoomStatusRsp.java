/*
 * Holds the status reply for a room and converts it to and from Jce. Its sixteen fields cover ids,
 * stream addresses, encoding settings and an embedded cross-room record. writeTo emits tags 0 to
 * 15 in ascending order; it always writes the ints and longs and skips any of the five Strings, or
 * the GetCrossRoomInfoRsp, when it is null. readFrom reads the same tags back as optional and uses
 * a class-wide template object for the nested record at tag 14. equals checks all sixteen fields,
 * and display lists them in tag order.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

/**
 * Declared final, so the getClass check in equals can only ever match this exact class.
 */
public final class GetRoomStatusRsp extends JceStruct implements Cloneable {
    /**
     * room id
     */
    public long lRoomId = 0;
    /**
     * Tag 1; its values are neither defined nor checked in this class.
     */
    public int iStatus = 0;
    /**
     * 主播UID
     */
    public long lUid = 0;
    /**
     * Tag 3, the same tag number and int type as the field of the same name in the push-address
     * reply.
     */
    public int iCdn = 0;
    /**
     * 唯一串号
     */
    public String sChannelName = "";
    /**
     * 推流地址
     */
    public String sBaseUrl = "";
    /**
     * 流编号
     */
    public String sStreamCode = "";
    /**
     * 唯一串号
     */
    public long sStreamKey = 0;
    /**
     * Tag 8. It defaults to the empty string, so writeTo sends it unless someone sets it to null.
     */
    public String sForwardUrl = "";
    /**
     * token
     */
    public String sToken = "";
    /**
     * 新串号流编码宽度
     */
    public int iWidth = 0;
    /**
     * 新串号流编码高度
     */
    public int iHeight = 0;
    /**
     * 新串号流帧率
     */
    public int iFps = 0;
    /**
     * 新串号流码率
     */
    public int iVideoBitrate = 0;
    /**
     * 跨房流信息
     */
    public GetCrossRoomInfoRsp tCrossRoomInfo = null;
    /**
     * 视频link类型
     */
    public int iLiveType = 0;

    public GetRoomStatusRsp() {
        this.lRoomId = lRoomId;

        this.iStatus = iStatus;

        this.lUid = lUid;

        this.iCdn = iCdn;

        this.sChannelName = sChannelName;

        this.sBaseUrl = sBaseUrl;

        this.sStreamCode = sStreamCode;

        this.sStreamKey = sStreamKey;

        this.sForwardUrl = sForwardUrl;

        this.sToken = sToken;

        this.iWidth = iWidth;

        this.iHeight = iHeight;

        this.iFps = iFps;

        this.iVideoBitrate = iVideoBitrate;

        this.tCrossRoomInfo = tCrossRoomInfo;

        this.iLiveType = iLiveType;
    }

    /**
     * Takes the sixteen values in tag order and stores them directly, without setters or checks. A
     * null String or a null cross-room record is accepted here and later omitted by writeTo.
     */
    public GetRoomStatusRsp(long lRoomId, int iStatus, long lUid, int iCdn, String sChannelName, String sBaseUrl, String sStreamCode, long sStreamKey, String sForwardUrl, String sToken, int iWidth, int iHeight, int iFps, int iVideoBitrate, GetCrossRoomInfoRsp tCrossRoomInfo, int iLiveType) {
        this.lRoomId = lRoomId;

        this.iStatus = iStatus;

        this.lUid = lUid;

        this.iCdn = iCdn;

        this.sChannelName = sChannelName;

        this.sBaseUrl = sBaseUrl;

        this.sStreamCode = sStreamCode;

        this.sStreamKey = sStreamKey;

        this.sForwardUrl = sForwardUrl;

        this.sToken = sToken;

        this.iWidth = iWidth;

        this.iHeight = iHeight;

        this.iFps = iFps;

        this.iVideoBitrate = iVideoBitrate;

        this.tCrossRoomInfo = tCrossRoomInfo;

        this.iLiveType = iLiveType;
    }

    public long getLRoomId() {
        return lRoomId;
    }

    public void setLRoomId(long lRoomId) {
        this.lRoomId = lRoomId;
    }

    public int getIStatus() {
        return iStatus;
    }

    public void setIStatus(int iStatus) {
        this.iStatus = iStatus;
    }

    public long getLUid() {
        return lUid;
    }

    public void setLUid(long lUid) {
        this.lUid = lUid;
    }

    public int getICdn() {
        return iCdn;
    }

    public void setICdn(int iCdn) {
        this.iCdn = iCdn;
    }

    public String getSChannelName() {
        return sChannelName;
    }

    public void setSChannelName(String sChannelName) {
        this.sChannelName = sChannelName;
    }

    public String getSBaseUrl() {
        return sBaseUrl;
    }

    public void setSBaseUrl(String sBaseUrl) {
        this.sBaseUrl = sBaseUrl;
    }

    public String getSStreamCode() {
        return sStreamCode;
    }

    public void setSStreamCode(String sStreamCode) {
        this.sStreamCode = sStreamCode;
    }

    public long getSStreamKey() {
        return sStreamKey;
    }

    public void setSStreamKey(long sStreamKey) {
        this.sStreamKey = sStreamKey;
    }

    public String getSForwardUrl() {
        return sForwardUrl;
    }

    public void setSForwardUrl(String sForwardUrl) {
        this.sForwardUrl = sForwardUrl;
    }

    public String getSToken() {
        return sToken;
    }

    public void setSToken(String sToken) {
        this.sToken = sToken;
    }

    public int getIWidth() {
        return iWidth;
    }

    public void setIWidth(int iWidth) {
        this.iWidth = iWidth;
    }

    public int getIHeight() {
        return iHeight;
    }

    public void setIHeight(int iHeight) {
        this.iHeight = iHeight;
    }

    public int getIFps() {
        return iFps;
    }

    public void setIFps(int iFps) {
        this.iFps = iFps;
    }

    public int getIVideoBitrate() {
        return iVideoBitrate;
    }

    public void setIVideoBitrate(int iVideoBitrate) {
        this.iVideoBitrate = iVideoBitrate;
    }

    public GetCrossRoomInfoRsp getTCrossRoomInfo() {
        return tCrossRoomInfo;
    }

    public void setTCrossRoomInfo(GetCrossRoomInfoRsp tCrossRoomInfo) {
        this.tCrossRoomInfo = tCrossRoomInfo;
    }

    public int getILiveType() {
        return iLiveType;
    }

    public void setILiveType(int iLiveType) {
        this.iLiveType = iLiveType;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        GetRoomStatusRsp other = (GetRoomStatusRsp) obj;

        // All sixteen fields must match. They are compared in tag order, stopping at the first
        // difference, and tCrossRoomInfo goes through the Object overload of JceUtil.equals.
        return (JceUtil.equals(this.lRoomId, other.lRoomId))

                && (JceUtil.equals(this.iStatus, other.iStatus))

                && (JceUtil.equals(this.lUid, other.lUid))

                && (JceUtil.equals(this.iCdn, other.iCdn))

                && (JceUtil.equals(this.sChannelName, other.sChannelName))

                && (JceUtil.equals(this.sBaseUrl, other.sBaseUrl))

                && (JceUtil.equals(this.sStreamCode, other.sStreamCode))

                && (JceUtil.equals(this.sStreamKey, other.sStreamKey))

                && (JceUtil.equals(this.sForwardUrl, other.sForwardUrl))

                && (JceUtil.equals(this.sToken, other.sToken))

                && (JceUtil.equals(this.iWidth, other.iWidth))

                && (JceUtil.equals(this.iHeight, other.iHeight))

                && (JceUtil.equals(this.iFps, other.iFps))

                && (JceUtil.equals(this.iVideoBitrate, other.iVideoBitrate))

                && (JceUtil.equals(this.tCrossRoomInfo, other.tCrossRoomInfo))

                && (JceUtil.equals(this.iLiveType, other.iLiveType));
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return null;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Tags ascend from 0 to 15 to match readFrom; the long sStreamKey sits at tag 7, between
        // the String fields.
        _os.write(lRoomId, 0);

        _os.write(iStatus, 1);

        _os.write(lUid, 2);

        _os.write(iCdn, 3);

        // Each String and the nested record is guarded: a null value leaves its tag out of the
        // output, so a decoder finds it absent.
        if (null != sChannelName) {
            _os.write(sChannelName, 4);
        }

        if (null != sBaseUrl) {
            _os.write(sBaseUrl, 5);
        }

        if (null != sStreamCode) {
            _os.write(sStreamCode, 6);
        }

        _os.write(sStreamKey, 7);

        if (null != sForwardUrl) {
            _os.write(sForwardUrl, 8);
        }

        if (null != sToken) {
            _os.write(sToken, 9);
        }

        _os.write(iWidth, 10);

        _os.write(iHeight, 11);

        _os.write(iFps, 12);

        _os.write(iVideoBitrate, 13);

        // The nested GetCrossRoomInfoRsp is written as a whole struct under tag 14.
        if (null != tCrossRoomInfo) {
            _os.write(tCrossRoomInfo, 14);
        }

        _os.write(iLiveType, 15);
    }

    /**
     * Static template for tag 14, shared by every instance and built lazily on the first readFrom.
     */
    static GetCrossRoomInfoRsp cache_tCrossRoomInfo;

    @Override
    public void readFrom(JceInputStream _is) {
        // Every tag is read with false, so any of them may be absent. The int and long reads pass
        // the current field so that Java picks the matching read overload.
        this.setLRoomId(_is.read(this.lRoomId, 0, false));

        this.setIStatus(_is.read(this.iStatus, 1, false));

        this.setLUid(_is.read(this.lUid, 2, false));

        this.setICdn(_is.read(this.iCdn, 3, false));

        this.setSChannelName(_is.readString(4, false));

        this.setSBaseUrl(_is.readString(5, false));

        this.setSStreamCode(_is.readString(6, false));

        this.setSStreamKey(_is.read(this.sStreamKey, 7, false));

        this.setSForwardUrl(_is.readString(8, false));

        this.setSToken(_is.readString(9, false));

        this.setIWidth(_is.read(this.iWidth, 10, false));

        this.setIHeight(_is.read(this.iHeight, 11, false));

        this.setIFps(_is.read(this.iFps, 12, false));

        this.setIVideoBitrate(_is.read(this.iVideoBitrate, 13, false));

        // Created only while still null, so repeated decodes reuse one template instead of
        // allocating a new one per call.
        if (null == cache_tCrossRoomInfo) {
            cache_tCrossRoomInfo = new GetCrossRoomInfoRsp();
        }
        // The result is cast back to GetCrossRoomInfoRsp and replaces the field.
        this.setTCrossRoomInfo((GetCrossRoomInfoRsp) _is.read(cache_tCrossRoomInfo, 14, false));

        // Tag 15 is the last tag and is read after the nested struct, keeping reads in the same
        // ascending order as writeTo.
        this.setILiveType(_is.read(this.iLiveType, 15, false));
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        // Appends all sixteen fields by name at the given indent level, in tag order, including
        // the nested record.
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(lRoomId, "lRoomId");
        _ds.display(iStatus, "iStatus");
        _ds.display(lUid, "lUid");
        _ds.display(iCdn, "iCdn");
        _ds.display(sChannelName, "sChannelName");
        _ds.display(sBaseUrl, "sBaseUrl");
        _ds.display(sStreamCode, "sStreamCode");
        _ds.display(sStreamKey, "sStreamKey");
        _ds.display(sForwardUrl, "sForwardUrl");
        _ds.display(sToken, "sToken");
        _ds.display(iWidth, "iWidth");
        _ds.display(iHeight, "iHeight");
        _ds.display(iFps, "iFps");
        _ds.display(iVideoBitrate, "iVideoBitrate");
        _ds.display(tCrossRoomInfo, "tCrossRoomInfo");
        _ds.display(iLiveType, "iLiveType");
    }

    /**
     * Short name without the com.duowan prefix; fullClassName below returns the full name.
     */
    public String className() {
        return "Show.GetRoomStatusRsp";
    }

    public String fullClassName() {
        return "com.duowan.Show.GetRoomStatusRsp";
    }
}
