/*
 * Holds the reply to a push-address request as twelve public fields and converts it to and from
 * the Jce binary format. writeTo emits each field under a fixed numeric tag from 0 to 11, and
 * skips only the three String fields when they are null. readFrom pulls the same tags back in the
 * same ascending order, each marked optional. equals and hashCode both cover all twelve fields in
 * one shared order, and display renders them by name into a caller-supplied StringBuilder.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * Not final, but equals compares getClass, so an instance of a subclass never equals an instance
 * of this class.
 */
public class GetRoomPushUrlRsp extends JceStruct implements Cloneable {
    /**
     * Tag 0 on the wire, the first field written and the first read.
     */
    public int iRet = 0;
    /**
     * token
     */
    public String sToken = "";
    /**
     * room id
     */
    public long lRoomId = 0;
    /**
     * Tag 3, carried as a plain int; nothing in this class limits its range.
     */
    public int iCdn = 0;
    /**
     * 推流地址
     */
    public String sBaseUrl = "";
    /**
     * 唯一串号
     */
    public String sChannelName = "";
    /**
     * 唯一串号
     */
    public long sStreamKey = 0;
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
     * 视频link类型
     */
    public int iLiveType = 0;

    public GetRoomPushUrlRsp() {
        setIRet(iRet);

        setSToken(sToken);

        setLRoomId(lRoomId);

        setICdn(iCdn);

        setSBaseUrl(sBaseUrl);

        setSChannelName(sChannelName);

        setSStreamKey(sStreamKey);

        setIWidth(iWidth);

        setIHeight(iHeight);

        setIFps(iFps);

        setIVideoBitrate(iVideoBitrate);

        setILiveType(iLiveType);
    }

    /**
     * Assigns each argument through its setter with no checks, so null Strings are accepted here
     * and later left out by writeTo.
     */
    public GetRoomPushUrlRsp(int iRet, String sToken, long lRoomId, int iCdn, String sBaseUrl, String sChannelName, long sStreamKey, int iWidth, int iHeight, int iFps, int iVideoBitrate, int iLiveType) {
        setIRet(iRet);

        setSToken(sToken);

        setLRoomId(lRoomId);

        setICdn(iCdn);

        setSBaseUrl(sBaseUrl);

        setSChannelName(sChannelName);

        setSStreamKey(sStreamKey);

        setIWidth(iWidth);

        setIHeight(iHeight);

        setIFps(iFps);

        setIVideoBitrate(iVideoBitrate);

        setILiveType(iLiveType);
    }

    public int getIRet() {
        return iRet;
    }

    public void setIRet(int iRet) {
        this.iRet = iRet;
    }

    public String getSToken() {
        return sToken;
    }

    public void setSToken(String sToken) {
        this.sToken = sToken;
    }

    public long getLRoomId() {
        return lRoomId;
    }

    public void setLRoomId(long lRoomId) {
        this.lRoomId = lRoomId;
    }

    public int getICdn() {
        return iCdn;
    }

    public void setICdn(int iCdn) {
        this.iCdn = iCdn;
    }

    public String getSBaseUrl() {
        return sBaseUrl;
    }

    public void setSBaseUrl(String sBaseUrl) {
        this.sBaseUrl = sBaseUrl;
    }

    public String getSChannelName() {
        return sChannelName;
    }

    public void setSChannelName(String sChannelName) {
        this.sChannelName = sChannelName;
    }

    public long getSStreamKey() {
        return sStreamKey;
    }

    public void setSStreamKey(long sStreamKey) {
        this.sStreamKey = sStreamKey;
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
        GetRoomPushUrlRsp other = (GetRoomPushUrlRsp) obj;

        // Fields are compared in tag order with JceUtil.equals, and && stops at the first field
        // that differs.
        return (JceUtil.equals(this.iRet, other.iRet))

                && (JceUtil.equals(this.sToken, other.sToken))

                && (JceUtil.equals(this.lRoomId, other.lRoomId))

                && (JceUtil.equals(this.iCdn, other.iCdn))

                && (JceUtil.equals(this.sBaseUrl, other.sBaseUrl))

                && (JceUtil.equals(this.sChannelName, other.sChannelName))

                && (JceUtil.equals(this.sStreamKey, other.sStreamKey))

                && (JceUtil.equals(this.iWidth, other.iWidth))

                && (JceUtil.equals(this.iHeight, other.iHeight))

                && (JceUtil.equals(this.iFps, other.iFps))

                && (JceUtil.equals(this.iVideoBitrate, other.iVideoBitrate))

                && (JceUtil.equals(this.iLiveType, other.iLiveType));
    }

    @Override
    public int hashCode() {
        // Puts each field's JceUtil hash into an int array in the same order equals compares them,
        // so objects that are equal field for field get the same hash. Arrays.hashCode then folds
        // the array as 31*h + e, starting from h = 1.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(iRet), JceUtil.hashCode(sToken), JceUtil.hashCode(lRoomId), JceUtil.hashCode(iCdn), JceUtil.hashCode(sBaseUrl), JceUtil.hashCode(sChannelName), JceUtil.hashCode(sStreamKey), JceUtil.hashCode(iWidth), JceUtil.hashCode(iHeight), JceUtil.hashCode(iFps), JceUtil.hashCode(iVideoBitrate), JceUtil.hashCode(iLiveType)});
    }

    @Override
    public Object clone() {
        // Delegates to super.clone for a copy of this struct; if that throws
        // CloneNotSupportedException, the exception is dropped and the method returns null.
        try {
            return super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return null;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Tags go out in ascending order from 0 to 11, and every primitive is written even when it
        // is zero.
        _os.write(iRet, 0);

        // A null String is skipped rather than written, so its tag is simply absent from the
        // output.
        if (null != sToken) {
            _os.write(sToken, 1);
        }

        _os.write(lRoomId, 2);

        _os.write(iCdn, 3);

        if (null != sBaseUrl) {
            _os.write(sBaseUrl, 4);
        }

        if (null != sChannelName) {
            _os.write(sChannelName, 5);
        }

        _os.write(sStreamKey, 6);

        _os.write(iWidth, 7);

        _os.write(iHeight, 8);

        _os.write(iFps, 9);

        _os.write(iVideoBitrate, 10);

        _os.write(iLiveType, 11);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Each read passes false, so a missing tag is not treated as required. The current field
        // value is passed so that Java selects the read overload for the field's type, int here.
        this.setIRet(_is.read(this.iRet, 0, false));

        // Strings use readString with the same tag numbers that writeTo used, tag 1 for sToken.
        this.setSToken(_is.readString(1, false));

        this.setLRoomId(_is.read(this.lRoomId, 2, false));

        this.setICdn(_is.read(this.iCdn, 3, false));

        this.setSBaseUrl(_is.readString(4, false));

        this.setSChannelName(_is.readString(5, false));

        // sStreamKey is a long, so this call resolves to the long overload and reads tag 6.
        this.setSStreamKey(_is.read(this.sStreamKey, 6, false));

        this.setIWidth(_is.read(this.iWidth, 7, false));

        this.setIHeight(_is.read(this.iHeight, 8, false));

        this.setIFps(_is.read(this.iFps, 9, false));

        this.setIVideoBitrate(_is.read(this.iVideoBitrate, 10, false));

        this.setILiveType(_is.read(this.iLiveType, 11, false));
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        // One displayer wraps the builder at the given nesting level and appends each field under
        // its own name, in tag order.
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(iRet, "iRet");
        _ds.display(sToken, "sToken");
        _ds.display(lRoomId, "lRoomId");
        _ds.display(iCdn, "iCdn");
        _ds.display(sBaseUrl, "sBaseUrl");
        _ds.display(sChannelName, "sChannelName");
        _ds.display(sStreamKey, "sStreamKey");
        _ds.display(iWidth, "iWidth");
        _ds.display(iHeight, "iHeight");
        _ds.display(iFps, "iFps");
        _ds.display(iVideoBitrate, "iVideoBitrate");
        _ds.display(iLiveType, "iLiveType");
    }

    /**
     * Returns the short name, which keeps only the last package segment; fullClassName below adds
     * the full Java package.
     */
    public String className() {
        return "Show.GetRoomPushUrlRsp";
    }

    public String fullClassName() {
        return "com.duowan.Show.GetRoomPushUrlRsp";
    }
}
