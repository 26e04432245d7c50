/*
 * Describes a stream's picture size, frame rate, bandwidth and two codec strings, and moves them
 * through the JCE tagged format. The four ints go out under tags 0 to 3 and the strings under tags
 * 4 and 5, and readFrom reads the same tags in the same order. Unlike the other structs here it
 * holds no nested struct, so it keeps no static decoding template. The two strings default to
 * empty rather than null.
 */
package com.duowan.Nimo;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class StreamInfo
        extends JceStruct
        implements Cloneable {

    public StreamInfo() {
        this.iWidth = 0;
        this.iHeight = 0;
        this.iFrameRate = 0;
        this.iBandWidth = 0;
        this.sVideoCode = "";
        this.sAudioCode = "";
    }

    /**
     * Assigns the arguments directly, so passing a null string overrides the empty default and
     * leaves that field null.
     */
    public StreamInfo(int iWidth, int iHeight, int iFrameRate, int iBandWidth, String sVideoCode, String sAudioCode) {
        this.iWidth = 0;
        this.iHeight = 0;
        this.iFrameRate = 0;
        this.iBandWidth = 0;
        this.sVideoCode = "";
        this.sAudioCode = "";
        this.iWidth = iWidth;
        this.iHeight = iHeight;
        this.iFrameRate = iFrameRate;
        this.iBandWidth = iBandWidth;
        this.sVideoCode = sVideoCode;
        this.sAudioCode = sAudioCode;
    }

    public int getIWidth() {
        return this.iWidth;
    }

    public void setIWidth(int iWidth) {
        this.iWidth = iWidth;
    }

    public int getIHeight() {
        return this.iHeight;
    }

    public void setIHeight(int iHeight) {
        this.iHeight = iHeight;
    }

    public int getIFrameRate() {
        return this.iFrameRate;
    }

    public void setIFrameRate(int iFrameRate) {
        this.iFrameRate = iFrameRate;
    }

    public int getIBandWidth() {
        return this.iBandWidth;
    }

    public void setIBandWidth(int iBandWidth) {
        this.iBandWidth = iBandWidth;
    }

    public String getSVideoCode() {
        return this.sVideoCode;
    }

    public void setSVideoCode(String sVideoCode) {
        this.sVideoCode = sVideoCode;
    }

    public String getSAudioCode() {
        return this.sAudioCode;
    }

    public void setSAudioCode(String sAudioCode) {
        this.sAudioCode = sAudioCode;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        if (getClass() != o.getClass()) {
            return false;
        }
        StreamInfo t = (StreamInfo) o;
        // Only an object of exactly this class can be equal, and then only if the four ints and
        // both strings all match through JceUtil.equals.
        return (JceUtil.equals(this.iWidth, t.iWidth)) && (JceUtil.equals(this.iHeight, t.iHeight)) && (JceUtil.equals(this.iFrameRate, t.iFrameRate)) && (JceUtil.equals(this.iBandWidth, t.iBandWidth)) && (JceUtil.equals(this.sVideoCode, t.sVideoCode)) && (JceUtil.equals(this.sAudioCode, t.sAudioCode));
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.iWidth, 0);
        _os.write(this.iHeight, 1);
        _os.write(this.iFrameRate, 2);
        _os.write(this.iBandWidth, 3);
        // A null codec string is skipped, so its tag is missing from the output; an empty string
        // is still written.
        if (null != this.sVideoCode) {
            _os.write(this.sVideoCode, 4);
        }
        if (null != this.sAudioCode) {
            _os.write(this.sAudioCode, 5);
        }
    }

    public void readFrom(JceInputStream _is) {
        // The int reads pass the current value and the false flag, which marks each tag as
        // optional.
        setIWidth(_is.read(this.iWidth, 0, false));

        setIHeight(_is.read(this.iHeight, 1, false));

        setIFrameRate(_is.read(this.iFrameRate, 2, false));

        setIBandWidth(_is.read(this.iBandWidth, 3, false));

        // readString takes only the tag and the optional flag, with no current value handed in,
        // unlike the int reads above.
        setSVideoCode(_is.readString(4, false));

        setSAudioCode(_is.readString(5, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);

        // Fields are printed in tag order, each labelled with its field name, at the indent level
        // the caller passes.
        _ds.display(this.iWidth, "iWidth");
        _ds.display(this.iHeight, "iHeight");
        _ds.display(this.iFrameRate, "iFrameRate");
        _ds.display(this.iBandWidth, "iBandWidth");
        _ds.display(this.sVideoCode, "sVideoCode");
        _ds.display(this.sAudioCode, "sAudioCode");
    }

    /**
     * This short name differs from the package-qualified one that fullClassName returns.
     */
    public String className() {
        return "Nimo.StreamInfo";
    }

    public String fullClassName() {
        return "com.duowan.Nimo.StreamInfo";
    }

    /**
     * Initializers run before either constructor, which then sets the same defaults again before
     * applying any arguments.
     */
    public int iWidth = 0;
    public int iHeight = 0;
    public int iFrameRate = 0;
    public int iBandWidth = 0;
    public String sVideoCode = "";
    public String sAudioCode = "";
}
