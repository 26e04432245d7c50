/*
 * Carries one record of seven fields (an int id, three strings, two int counters and a long) and
 * moves it through the JCE tagged stream format. writeTo emits each field under a fixed tag from 0
 * to 6, readFrom reads the same tags back into the same fields through the setters, and display
 * renders the fields as labelled text. All three methods list the fields in the same order, so a
 * field added or renumbered in one must be matched in the others. The fields are public and also
 * reachable through getters and setters, which do no checking.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class MomentKeyword extends JceStruct implements Cloneable {

    /**
     * Field initializers run before this body, so each setter receives the field's own default (0
     * or the empty string) and the object keeps those defaults.
     */
    public MomentKeyword() {
        this.setIId(this.iId);
        this.setSName(this.sName);
        this.setSBreif(this.sBreif);
        this.setSIcoUrl(this.sIcoUrl);
        this.setIMomentCount(this.iMomentCount);
        this.setICommentCount(this.iCommentCount);
        this.setLHotValue(this.lHotValue);
    }

    /**
     * Stores every argument as given; null strings are accepted, and writeTo later leaves them out
     * of the stream.
     */
    public MomentKeyword(int iId, String sName, String sBreif, String sIcoUrl, int iMomentCount, int iCommentCount, long lHotValue) {
        this.setIId(iId);
        this.setSName(sName);
        this.setSBreif(sBreif);
        this.setSIcoUrl(sIcoUrl);
        this.setIMomentCount(iMomentCount);
        this.setICommentCount(iCommentCount);
        this.setLHotValue(lHotValue);
    }

    public int getIId() {
        return iId;
    }

    public void setIId(int iId) {
        this.iId = iId;
    }
    /**
     * Written and read as tag 0; the other fields follow in declaration order as tags 1 to 6.
     */
    public int iId = 0;

    public String getSName() {
        return sName;
    }

    public void setSName(String sName) {
        this.sName = sName;
    }
    public String sName = "";

    public String getSBreif() {
        return sBreif;
    }

    public void setSBreif(String sBreif) {
        this.sBreif = sBreif;
    }
    public String sBreif = "";

    public String getSIcoUrl() {
        return sIcoUrl;
    }

    public void setSIcoUrl(String sIcoUrl) {
        this.sIcoUrl = sIcoUrl;
    }
    public String sIcoUrl = "";

    public int getIMomentCount() {
        return iMomentCount;
    }

    public void setIMomentCount(int iMomentCount) {
        this.iMomentCount = iMomentCount;
    }
    public int iMomentCount = 0;

    public int getICommentCount() {
        return iCommentCount;
    }

    public void setICommentCount(int iCommentCount) {
        this.iCommentCount = iCommentCount;
    }
    public int iCommentCount = 0;

    public long getLHotValue() {
        return lHotValue;
    }

    public void setLHotValue(long lHotValue) {
        this.lHotValue = lHotValue;
    }
    public long lHotValue = 0;

    /**
     * Equal only to another instance of exactly this class whose seven fields all compare equal
     * through JceUtil.equals, checked in tag order and stopping at the first mismatch.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MomentKeyword that = (MomentKeyword) o;

        return (JceUtil.equals(this.iId, that.iId)) &&
                (JceUtil.equals(this.sName, that.sName)) &&
                (JceUtil.equals(this.sBreif, that.sBreif)) &&
                (JceUtil.equals(this.sIcoUrl, that.sIcoUrl)) &&
                (JceUtil.equals(this.iMomentCount, that.iMomentCount)) &&
                (JceUtil.equals(this.iCommentCount, that.iCommentCount)) &&
                (JceUtil.equals(this.lHotValue, that.lHotValue));
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns the result of super.clone, or null if that call throws CloneNotSupportedException.
     */
    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch(CloneNotSupportedException e) {
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.iId, 0);
        // A null string is skipped rather than written, so its tag is absent from the output; the
        // numeric fields have no such check and are always written.
        if(null != this.sName) {
            _os.write(this.sName, 1);
        }
        if(null != this.sBreif) {
            _os.write(this.sBreif, 2);
        }
        if(null != this.sIcoUrl) {
            _os.write(this.sIcoUrl, 3);
        }
        _os.write(this.iMomentCount, 4);
        _os.write(this.iCommentCount, 5);
        _os.write(this.lHotValue, 6);
    }

    public String className() {
        return "Show.MomentKeyword";
    }

    public String fullClassName() {
        return "com.duowan.Show.MomentKeyword";
    }

    public void readFrom(JceInputStream _is) {
        // Each numeric read passes the field's current value as the default for its tag; the three
        // string tags go through readString instead.
        this.setIId(_is.read(this.iId, 0, false));
        this.setSName(_is.readString(1, false));
        this.setSBreif(_is.readString(2, false));
        this.setSIcoUrl(_is.readString(3, false));
        this.setIMomentCount(_is.read(this.iMomentCount, 4, false));
        this.setICommentCount(_is.read(this.iCommentCount, 5, false));
        this.setLHotValue(_is.read(this.lHotValue, 6, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer displayer = new JceDisplayer(_os, _level);
        displayer.display(this.iId, "iId");
        displayer.display(this.sName, "sName");
        displayer.display(this.sBreif, "sBreif");
        displayer.display(this.sIcoUrl, "sIcoUrl");
        displayer.display(this.iMomentCount, "iMomentCount");
        displayer.display(this.iCommentCount, "iCommentCount");
        displayer.display(this.lHotValue, "lHotValue");
    }
}
