/*
 * Carries a type code and three address strings for FLV, HLS and RTMP, and serializes them under
 * Jce tags 0 to 3; it is the element type of CodeLine's vCdns list. It mirrors CdnLineInfo without
 * the bit rate and name code, so its tags are numbered differently: here sFlvUrl is tag 1, not tag
 * 2. writeTo and readFrom must agree on that mapping, and display lists the same fields by name.
 */
package com.duowan.Nimo;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class CodeLineInfo extends JceStruct implements Cloneable {

    public int iCdnType = 0;
    public String sFlvUrl = "";
    public String sHlsUrl = "";
    public String sRtmpUrl = "";

    /**
     * Default instance: type 0 and three empty strings, which is also the sample element CodeLine
     * uses when reading its list.
     */
    public CodeLineInfo() {
        this.setICdnType(this.iCdnType);
        this.setSFlvUrl(this.sFlvUrl);
        this.setSHlsUrl(this.sHlsUrl);
        this.setSRtmpUrl(this.sRtmpUrl);
    }

    public CodeLineInfo(final int iCdnType, final String sFlvUrl, final String sHlsUrl, final String sRtmpUrl) {
        this.setICdnType(iCdnType);
        this.setSFlvUrl(sFlvUrl);
        this.setSHlsUrl(sHlsUrl);
        this.setSRtmpUrl(sRtmpUrl);
    }

    public int getICdnType() {
        return this.iCdnType;
    }

    public void setICdnType(final int iCdnType) {
        this.iCdnType = iCdnType;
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

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final CodeLineInfo codeLineInfo = (CodeLineInfo)o;
        // Two entries with the same type but any differing address are unequal.
        return JceUtil.equals(this.iCdnType, codeLineInfo.iCdnType)
                && JceUtil.equals(this.sFlvUrl, codeLineInfo.sFlvUrl)
                && JceUtil.equals(this.sHlsUrl, codeLineInfo.sHlsUrl)
                && JceUtil.equals(this.sRtmpUrl, codeLineInfo.sRtmpUrl);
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
        // Each string is written only when non-null; an empty string is still written, so the
        // string tags present on the wire show which fields were null on the sending side.
        if (null != this.sFlvUrl) {
            _os.write(this.sFlvUrl, 1);
        }
        if (null != this.sHlsUrl) {
            _os.write(this.sHlsUrl, 2);
        }
        if (null != this.sRtmpUrl) {
            _os.write(this.sRtmpUrl, 3);
        }
    }

    @Override
    public void readFrom(final JceInputStream _is) {
        // Tag 0 falls back to the current iCdnType if absent; the string tags are read without a
        // default value argument.
        this.setICdnType(_is.read(this.iCdnType, 0, false));
        this.setSFlvUrl(_is.readString(1, false));
        this.setSHlsUrl(_is.readString(2, false));
        this.setSRtmpUrl(_is.readString(3, false));
    }

    @Override
    public void display(final StringBuilder _os, final int _level) {
        // Field order here follows the tag order 0 to 3.
        final JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.iCdnType, "iCdnType");
        _ds.display(this.sFlvUrl, "sFlvUrl");
        _ds.display(this.sHlsUrl, "sHlsUrl");
        _ds.display(this.sRtmpUrl, "sRtmpUrl");
    }

    public String className() {
        return "Nimo.CodeLineInfo";
    }

    public String fullClassName() {
        return "com.duowan.Nimo.CodeLineInfo";
    }
}
