/*
 * Request struct that carries an anchor id and a game code string, encoded under Jce tags 0 and 1.
 * writeTo and readFrom must use matching tags. equals and hashCode cover both fields, and clone
 * returns a shallow copy.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

@SuppressWarnings({"unchecked", "unused"})
public class SaveGameReq extends JceStruct implements Cloneable
{
    public long lAnchorId = 0L;
    // Empty by default, so a fresh request writes tag 1. writeTo skips a null code.
    public String sGameCode = "";

    public SaveGameReq() {
        setLAnchorId(this.lAnchorId);
        setSGameCode(this.sGameCode);
    }

    public SaveGameReq(long lAnchorId, String sGameCode) {
        setLAnchorId(lAnchorId);
        setSGameCode(sGameCode);
    }

    public long getLAnchorId() {
        return this.lAnchorId;
    }

    public void setLAnchorId(long lAnchorId) {
        this.lAnchorId = lAnchorId;
    }

    public String getSGameCode() {
        return this.sGameCode;
    }

    public void setSGameCode(String sGameCode) {
        this.sGameCode = sGameCode;
    }

    public boolean equals(Object o) {
        if (this == o)
            return true;
        if ((o == null) || (getClass() != o.getClass()))
            return false;
        SaveGameReq t = (SaveGameReq) o;
        return (JceUtil.equals(this.lAnchorId, t.lAnchorId)) &&
                (JceUtil.equals(this.sGameCode, t.sGameCode));
    }

    // Arrays.hashCode over the two field hashes gives 31*(31+h0)+h1, that is 961 + 31*h0 + h1.
    public int hashCode() {
        int[] value = new int[2];
        value[0] = JceUtil.hashCode(this.lAnchorId);
        value[1] = JceUtil.hashCode(this.sGameCode);
        return Arrays.hashCode(value);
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
        _os.write(this.lAnchorId, 0);
        if (null != this.sGameCode)
            _os.write(this.sGameCode, 1);
    }

    // The anchor id keeps its current value if tag 0 is absent. The game code is replaced by
    // whatever readString returns for tag 1.
    public void readFrom(JceInputStream _is) {
        setLAnchorId(_is.read(this.lAnchorId, 0, false));
        setSGameCode(_is.readString(1, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.lAnchorId, "lAnchorId");
        _ds.display(this.sGameCode, "sGameCode");
    }

    public String className() {
        return "Show.SaveGameReq";
    }

    public String fullClassName() {
        return "com.duowan.Show.SaveGameReq";
    }
}
