/*
 * Carries the fields returned for a push URL request and moves them through the Jce tagged binary
 * format. writeTo emits them under tags 0 to 10, readFrom reads the same tags back through the
 * setters, and display prints them with their names. It has no nested structs, so unlike the
 * request class it needs no static prototype objects.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class GetPushUrlRsp extends JceStruct implements Cloneable {

    /**
     * Text fields default to empty strings. writeTo leaves out only a string that is null.
     */
    public String sToken = "";
    public int iCdn = 0;
    public String sBaseUrl = "";
    public String sChannelName = "";
    /**
     * Held as a long and written with the long overload under tag 4, with a default of 0.
     */
    public long sStreamKey = 0;
    public String sStreamCode = "";
    public String sForwardUrl = "";
    public int iWidth = 0;
    public int iHeight = 0;
    public int iFps = 0;
    public int iVideoBitrate = 0;

    public String getSToken() {
        return sToken;
    }

    public void setSToken(String sToken) {
        this.sToken = sToken;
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

    public String getSStreamCode() {
        return sStreamCode;
    }

    public void setSStreamCode(String sStreamCode) {
        this.sStreamCode = sStreamCode;
    }

    public String getSForwardUrl() {
        return sForwardUrl;
    }

    public void setSForwardUrl(String sForwardUrl) {
        this.sForwardUrl = sForwardUrl;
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

    /**
     * Each setter receives the value its field already holds from its initializer, so the defaults
     * above are kept: empty strings and zeros.
     */
    public GetPushUrlRsp() {
        setSToken(sToken);
        setICdn(iCdn);
        setSBaseUrl(sBaseUrl);
        setSChannelName(sChannelName);
        setSStreamKey(sStreamKey);
        setSStreamCode(sStreamCode);
        setSForwardUrl(sForwardUrl);
        setIWidth(iWidth);
        setIHeight(iHeight);
        setIFps(iFps);
        setIVideoBitrate(iVideoBitrate);
    }

    /**
     * Assigns every argument through its setter without checking it. Null strings are kept and
     * later make writeTo skip their tags.
     */
    public GetPushUrlRsp(String sToken, int iCdn, String sBaseUrl, String sChannelName, long sStreamKey, String sStreamCode, String sForwardUrl, int iWidth, int iHeight, int iFps, int iVideoBitrate) {
        setSToken(sToken);
        setICdn(iCdn);
        setSBaseUrl(sBaseUrl);
        setSChannelName(sChannelName);
        setSStreamKey(sStreamKey);
        setSStreamCode(sStreamCode);
        setSForwardUrl(sForwardUrl);
        setIWidth(iWidth);
        setIHeight(iHeight);
        setIFps(iFps);
        setIVideoBitrate(iVideoBitrate);
    }

    public String className() {
        return "Show.GetPushUrlRsp";
    }

    public String fullClassName() {
        return "com.duowan.Show.GetPushUrlRsp";
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;

        if (obj == null || getClass() != obj.getClass())
            return false;

        GetPushUrlRsp other = (GetPushUrlRsp) obj;
        return (JceUtil.equals(this.sToken, other.sToken)) && (JceUtil.equals(this.iCdn, other.iCdn)) && (JceUtil.equals(this.sBaseUrl, other.sBaseUrl)) && (JceUtil.equals(this.sChannelName, other.sChannelName)) && (JceUtil.equals(this.sStreamKey, other.sStreamKey)) && (JceUtil.equals(this.sStreamCode, other.sStreamCode)) && (JceUtil.equals(this.sForwardUrl, other.sForwardUrl)) && (JceUtil.equals(this.iWidth, other.iWidth)) && (JceUtil.equals(this.iHeight, other.iHeight)) && (JceUtil.equals(this.iFps, other.iFps)) && (JceUtil.equals(this.iVideoBitrate, other.iVideoBitrate));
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
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (null != this.sToken) {
            _os.write(sToken, 0);
        }
        _os.write(iCdn, 1);
        if (null != this.sBaseUrl) {
            _os.write(sBaseUrl, 2);
        }
        if (null != this.sChannelName) {
            _os.write(sChannelName, 3);
        }
        _os.write(sStreamKey, 4);
        if (null != this.sStreamCode) {
            _os.write(sStreamCode, 5);
        }
        if (null != this.sForwardUrl) {
            _os.write(sForwardUrl, 6);
        }
        _os.write(iWidth, 7);
        _os.write(iHeight, 8);
        _os.write(iFps, 9);
        _os.write(iVideoBitrate, 10);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        setSToken(_is.readString(0, false));

        setICdn(_is.read(iCdn, 1, false));

        setSBaseUrl(_is.readString(2, false));

        setSChannelName(_is.readString(3, false));

        setSStreamKey(_is.read(sStreamKey, 4, false));

        setSStreamCode(_is.readString(5, false));

        setSForwardUrl(_is.readString(6, false));

        setIWidth(_is.read(iWidth, 7, false));

        setIHeight(_is.read(iHeight, 8, false));

        setIFps(_is.read(iFps, 9, false));

        setIVideoBitrate(_is.read(iVideoBitrate, 10, false));
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(sToken, "sToken");
        _ds.display(iCdn, "iCdn");
        _ds.display(sBaseUrl, "sBaseUrl");
        _ds.display(sChannelName, "sChannelName");
        _ds.display(sStreamKey, "sStreamKey");
        _ds.display(sStreamCode, "sStreamCode");
        _ds.display(sForwardUrl, "sForwardUrl");
        _ds.display(iWidth, "iWidth");
        _ds.display(iHeight, "iHeight");
        _ds.display(iFps, "iFps");
        _ds.display(iVideoBitrate, "iVideoBitrate");
    }
}
