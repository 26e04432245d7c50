/*
 * Carries a request for one moment's content as a JCE struct: a nested UserId, two long ids and an
 * int flag under tags 0 to 3. writeTo and readFrom must use the same tag for each field. readFrom
 * decodes the nested UserId against a static sample object shared by all instances.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class MomentContentReq extends JceStruct implements Cloneable {

    /**
     * Template instance that tells the decoder which struct type tag 0 holds; readFrom creates it
     * lazily on first use and never replaces it.
     */
    static UserId cache_tId;
    /**
     * Null by default, and while it is null writeTo omits tag 0.
     */
    public UserId tId = null;

    public long lMomId = 0L;

    public long lVideoId = 0L;

    public int iFreeFlag = 0;

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;
        MomentContentReq extClass = (MomentContentReq) obj;
        // Two requests are equal only when all four fields match through JceUtil.equals.
        return JceUtil.equals(this.tId, extClass.tId) && JceUtil.equals(this.lMomId, extClass.lMomId) && JceUtil.equals(this.lVideoId, extClass.lVideoId)
                && JceUtil.equals(this.iFreeFlag, extClass.iFreeFlag);
    }

    @Override
    public int hashCode() {
        // Every call prints a stack trace and returns 0, so all instances hash to the same value.
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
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
    public void writeTo(JceOutputStream jos) {
        // Only the nested struct can be null; the three numeric fields are always written.
        if (null != this.tId) {
            jos.write(this.tId, 0);
        }
        jos.write(this.lMomId, 1);
        jos.write(this.lVideoId, 2);
        jos.write(this.iFreeFlag, 3);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tId, "tId");
        _ds.display(this.lMomId, "lMomId");
        _ds.display(this.lVideoId, "lVideoId");
        _ds.display(this.iFreeFlag, "iFreeFlag");
    }

    @Override
    public void readFrom(JceInputStream jis) {
        if (null == cache_tId) {
            cache_tId = new UserId();
        }
        // The cast is needed because reading against a struct sample returns the base JceStruct
        // type.
        this.setTId((UserId) (jis.read(cache_tId, 0, false)));
        // The current field value serves as the fallback if tag 1 is absent.
        this.setLMomId(jis.read(this.lMomId, 1, false));
        this.setLVideoId(jis.read(this.lVideoId, 2, false));
        this.setIFreeFlag(jis.read(this.iFreeFlag, 3, false));
    }

    public MomentContentReq() {
        // Keeps the defaults: a null tId, zero ids and a zero flag.
        setTId(tId);
        setLMomId(lMomId);
        setLVideoId(lVideoId);
        setIFreeFlag(iFreeFlag);
    }

    public MomentContentReq(UserId tId, long lMomId, long lVideoId, int iFreeFlag) {
        setTId(tId);
        setLMomId(lMomId);
        setLVideoId(lVideoId);
        setIFreeFlag(iFreeFlag);
    }

    public String fullClassName() {
        return "com.duowan.Show.MomentContentReq";
    }

    public String className() {
        return "Show.MomentContentReq";
    }

    public UserId getTId() {
        return this.tId;
    }

    public void setTId(UserId tId) {
        this.tId = tId;
    }

    public long getLMomId() {
        return this.lMomId;
    }

    public void setLMomId(long lMomId) {
        this.lMomId = lMomId;
    }

    public long getLVideoId() {
        return this.lVideoId;
    }

    public void setLVideoId(long lVideoId) {
        this.lVideoId = lVideoId;
    }

    public int getIFreeFlag() {
        return this.iFreeFlag;
    }

    public void setIFreeFlag(int iFreeFlag) {
        this.iFreeFlag = iFreeFlag;
    }
}
