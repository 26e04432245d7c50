/*
 * Holds one stream line's type code, bit rate, FLV, HLS and RTMP address strings and a name code,
 * and converts them to and from the Jce tagged binary format. writeTo puts each field under its
 * own tag from 0 to 5, and readFrom reads those same tags back, so the two methods must keep the
 * same tag-to-field mapping. display renders the fields as text by name. All fields are public and
 * mutable, so equals compares whatever values they hold at the time of the call.
 */
package com.duowan.Nimo;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class CdnLineInfo extends JceStruct implements Cloneable {

    /**
     * Wire tag 0; the fields below take tags 1 to 5 in declaration order, matching writeTo and
     * readFrom.
     */
    public int iCdnType = 0;
    public int iBitRate = 0;
    public String sFlvUrl = "";
    public String sHlsUrl = "";
    public String sRtmpUrl = "";
    public int iNameCode = 0;

    /**
     * Passes each field's declared default back through its setter, so a new instance starts with
     * zeros and empty strings.
     */
    public CdnLineInfo() {
        this.setICdnType(this.iCdnType);
        this.setIBitRate(this.iBitRate);
        this.setSFlvUrl(this.sFlvUrl);
        this.setSHlsUrl(this.sHlsUrl);
        this.setSRtmpUrl(this.sRtmpUrl);
        this.setINameCode(this.iNameCode);
    }

    /**
     * Stores the arguments as given; a null string is kept and is later left out by writeTo.
     */
    public CdnLineInfo(final int iCdnType, final int iBitRate, final String sFlvUrl, 
            final String sHlsUrl, final String sRtmpUrl, final int iNameCode) {
        this.setICdnType(iCdnType);
        this.setIBitRate(iBitRate);
        this.setSFlvUrl(sFlvUrl);
        this.setSHlsUrl(sHlsUrl);
        this.setSRtmpUrl(sRtmpUrl);
        this.setINameCode(iNameCode);
    }

    public int getICdnType() {
        return this.iCdnType;
    }

    public void setICdnType(final int iCdnType) {
        this.iCdnType = iCdnType;
    }

    public int getIBitRate() {
        return this.iBitRate;
    }

    public void setIBitRate(final int iBitRate) {
        this.iBitRate = iBitRate;
    }

    public String getSFlvUrl() {
        return this.sFlvUrl;
    }

    public void setSFlvUrl(final String sFlvUrl) {
        this.sFlvUrl = sFlvUrl;
    }

    public String getSHlsUrl() {
        return this.sHlsUrl;
    }

    public void setSHlsUrl(final String sHlsUrl) {
        this.sHlsUrl = sHlsUrl;
    }

    public String getSRtmpUrl() {
        return this.sRtmpUrl;
    }

    public void setSRtmpUrl(final String sRtmpUrl) {
        this.sRtmpUrl = sRtmpUrl;
    }

    public int getINameCode() {
        return this.iNameCode;
    }

    public void setINameCode(final int iNameCode) {
        this.iNameCode = iNameCode;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final CdnLineInfo cdnLineInfo = (CdnLineInfo)o;
        // Compares all six fields through JceUtil.equals, so two lines that differ only in name
        // code are not equal.
        return JceUtil.equals(this.iCdnType, cdnLineInfo.iCdnType)
                && JceUtil.equals(this.iBitRate, cdnLineInfo.iBitRate)
                && JceUtil.equals(this.sFlvUrl, cdnLineInfo.sFlvUrl)
                && JceUtil.equals(this.sHlsUrl, cdnLineInfo.sHlsUrl)
                && JceUtil.equals(this.sRtmpUrl, cdnLineInfo.sRtmpUrl)
                && JceUtil.equals(this.iNameCode, cdnLineInfo.iNameCode);
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (final Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (final CloneNotSupportedException ex) {
        }
        return o;
    }

    @Override
    public void writeTo(final JceOutputStream _os) {
        _os.write(this.iCdnType, 0);
        _os.write(this.iBitRate, 1);
        // Null strings are skipped rather than written, so with sHlsUrl null the output holds tags
        // 0, 1, 2, 4 and 5 and no tag 3.
        if (null != this.sFlvUrl) {
            _os.write(this.sFlvUrl, 2);
        }
        if (null != this.sHlsUrl) {
            _os.write(this.sHlsUrl, 3);
        }
        if (null != this.sRtmpUrl) {
            _os.write(this.sRtmpUrl, 4);
        }
        _os.write(this.iNameCode, 5);
    }

    @Override
    public void readFrom(final JceInputStream _is) {
        // Reads the same tags writeTo emits, each as optional; for the int fields the current
        // value is passed as the default to use when the tag is missing.
        this.setICdnType(_is.read(this.iCdnType, 0, false));
        this.setIBitRate(_is.read(this.iBitRate, 1, false));
        // Strings are read by tag alone with no default argument, unlike the ints above.
        this.setSFlvUrl(_is.readString(2, false));
        this.setSHlsUrl(_is.readString(3, false));
        this.setSRtmpUrl(_is.readString(4, false));
        this.setINameCode(_is.read(this.iNameCode, 5, false));
    }

    @Override
    public void display(final StringBuilder _os, final int _level) {
        // Emits each field with its name, in the same order as the wire tags.
        final JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.iCdnType, "iCdnType");
        _ds.display(this.iBitRate, "iBitRate");
        _ds.display(this.sFlvUrl, "sFlvUrl");
        _ds.display(this.sHlsUrl, "sHlsUrl");
        _ds.display(this.sRtmpUrl, "sRtmpUrl");
        _ds.display(this.iNameCode, "iNameCode");
    }

    public String className() {
        return "Nimo.CdnLineInfo";
    }

    public String fullClassName() {
        return "com.duowan.Nimo.CdnLineInfo";
    }
}
