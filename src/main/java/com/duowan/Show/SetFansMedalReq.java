/*
 * Pairs a UserId with a long lMedalAnchorId and serializes them as JCE tags 0 and 1. Tag 0 is
 * written only when tId is non-null, and tag 1 is always written. readFrom decodes tId through a
 * static template UserId shared by all instances.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class SetFansMedalReq extends JceStruct implements Cloneable {
    public UserId tId;
    public long lMedalAnchorId;

    public SetFansMedalReq() {
        this.tId = null;
        this.lMedalAnchorId = 0L;
    }

    /**
     * Defaults are set and then replaced by the arguments, so a null tId stays null.
     */
    public SetFansMedalReq(UserId tId, long lMedalAnchorId) {
        this.tId = null;
        this.lMedalAnchorId = 0L;
        this.tId = tId;
        this.lMedalAnchorId = lMedalAnchorId;
    }

    public String className() {
        return "Show.SetFansMedalReq";
    }

    public String fullClassName() {
        return "com.duowan.Show.SetFansMedalReq";
    }

    public UserId getTId() {
        return this.tId;
    }

    public void setTId(UserId tId) {
        this.tId = tId;
    }

    public long getLMedalAnchorId() {
        return this.lMedalAnchorId;
    }

    public void setLMedalAnchorId(long lMedalAnchorId) {
        this.lMedalAnchorId = lMedalAnchorId;
    }

    /**
     * The getClass check rules out subclass instances; otherwise both fields must match through
     * JceUtil.equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        SetFansMedalReq that = (SetFansMedalReq) o;

        return JceUtil.equals(tId, that.tId)
                && JceUtil.equals(lMedalAnchorId, that.lMedalAnchorId);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(tId),
                JceUtil.hashCode(lMedalAnchorId)});
    }

    @Override 
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    @Override 
    public void writeTo(JceOutputStream os) {
        // A null tId is skipped, so a reader sees tag 0 as absent.
        if (null != tId) {
            os.write(tId, 0);
        }
        os.write(lMedalAnchorId, 1);
    }

    /**
     * Created on the first readFrom and reused afterwards as the type template for tag 0.
     */
    static UserId cache_tId;

    @Override 
    public void readFrom(JceInputStream is) {
        if (cache_tId == null) {
            cache_tId = new UserId();
        }
        tId = (UserId) is.read(SetFansMedalReq.cache_tId, 0, false);
        // lMedalAnchorId keeps its current value when tag 1 is absent.
        lMedalAnchorId = is.read(lMedalAnchorId, 1, false);
    }

    @Override
    public void display(StringBuilder sb, int level) {
        JceDisplayer _os = new JceDisplayer(sb, level);
        _os.display(tId, "tId");
        _os.display(lMedalAnchorId, "lMedalAnchorId");
    }

}
