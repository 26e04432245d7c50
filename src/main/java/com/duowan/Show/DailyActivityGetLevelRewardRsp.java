/*
 * Holds a reply with an integer code and a text message and converts it to and from the tagged JCE
 * form. It writes the code under tag 0 and the message under tag 1, and reads them back from those
 * same tags. It has no nested struct, so unlike the request types it keeps no static decoding
 * template.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class DailyActivityGetLevelRewardRsp extends JceStruct implements Cloneable {

    public int iCode = 0;

    /**
     * Starts as an empty string rather than null, so a new reply writes tag 1; the setter accepts
     * null, and in that case writeTo skips the tag.
     */
    public String sMsg = "";

    public DailyActivityGetLevelRewardRsp() {
        setICode(iCode);
        setSMsg(sMsg);
    }

    public DailyActivityGetLevelRewardRsp(int iCode, String sMsg) {
        setICode(iCode);
        setSMsg(sMsg);
    }

    public int getICode() {

        return iCode;
    }

    public void setICode(int iCode) {

        this.iCode = iCode;
    }

    public String getSMsg() {

        return sMsg;
    }

    public void setSMsg(String sMsg) {

        this.sMsg = sMsg;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || !this.getClass().equals(o.getClass())) {
            return false;
        }
        DailyActivityGetLevelRewardRsp t = (DailyActivityGetLevelRewardRsp) o;
        return (JceUtil.equals(iCode, t.iCode)) && (JceUtil.equals(sMsg, t.sMsg));
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    /**
     * CloneNotSupportedException is swallowed, so in that case the method returns null instead of
     * throwing.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(iCode, 0);
        if (null != sMsg) {
            _os.write(sMsg, 1);
        }
    }

    public void readFrom(JceInputStream _is) {
        this.setICode(_is.read(iCode, 0, false));
        // Reads tag 1 as a string; unlike the int read above, no current value is passed in as a
        // default.
        this.setSMsg(_is.readString(1, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(iCode, "iCode");
        _ds.display(sMsg, "sMsg");
    }

    public String className() {
        return "Show.DailyActivityGetLevelRewardRsp";
    }

    public String fullClassName() {
        return "com.duowan.Show.DailyActivityGetLevelRewardRsp";
    }
}
