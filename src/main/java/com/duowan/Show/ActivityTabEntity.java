/*
 * Holds one tab entry, an integer id and two strings, as a JCE struct used as the element type of
 * ActivityRsp's tab list. writeTo and readFrom share tags 0 to 2 in the same order, and equals and
 * hashCode both cover all three fields.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class ActivityTabEntity extends JceStruct implements Cloneable {
    public int iTabId = 0;
    public String sPicUrl = "";
    public String sUrl = "";

    /**
     * Keeps tab id 0 and both strings empty by passing the field defaults to the setters.
     */
    public ActivityTabEntity() {
        setITabId(this.iTabId);
        setSPicUrl(this.sPicUrl);
        setSUrl(this.sUrl);
    }

    public ActivityTabEntity(int iTabId, String sPicUrl, String sUrl) {
        setITabId(iTabId);
        setSPicUrl(sPicUrl);
        setSUrl(sUrl);
    }

    public String className() {
        return "Show.ActivityTabEntity";
    }

    public int getITabId() {
        return this.iTabId;
    }

    public void setITabId(int iTabId) {
        this.iTabId = iTabId;
    }

    public String getSPicUrl() {
        return this.sPicUrl;
    }

    public void setSPicUrl(String sPicUrl) {
        this.sPicUrl = sPicUrl;
    }

    public String getSUrl() {
        return this.sUrl;
    }

    public void setSUrl(String sUrl) {
        this.sUrl = sUrl;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ActivityTabEntity t = (ActivityTabEntity) o;
        if (JceUtil.equals(this.iTabId, t.iTabId) && JceUtil.equals(this.sPicUrl, t.sPicUrl) && JceUtil.equals(this.sUrl, t.sUrl)) {
            return true;
        }
        return false;
    }

    /**
     * Combines the JceUtil hashes of iTabId, sPicUrl and sUrl with Arrays.hashCode, matching the
     * fields equals compares.
     */
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.iTabId), JceUtil.hashCode(this.sPicUrl), JceUtil.hashCode(this.sUrl)});
    }

    public Object clone() {
        try {
            return (ActivityTabEntity) super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.iTabId, 0);
        // A null string is left out, so its tag is absent in the stream; iTabId is written even
        // when it is 0.
        if (this.sPicUrl != null) {
            _os.write(this.sPicUrl, 1);
        }
        if (this.sUrl != null) {
            _os.write(this.sUrl, 2);
        }
    }

    /**
     * Reads each tag as optional; iTabId falls back to its current value when tag 0 is missing. No
     * template is needed because every field is a number or a string.
     */
    public void readFrom(JceInputStream _is) {
        setITabId(_is.read(this.iTabId, 0, false));
        setSPicUrl(_is.readString(1, false));
        setSUrl(_is.readString(2, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.iTabId, "iTabId");
        _ds.display(this.sPicUrl, "sPicUrl");
        _ds.display(this.sUrl, "sUrl");
    }

    public String fullClassName() {
        return "com.duowan.Show.ActivityTabEntity";
    }
}
