/*
 * CommentListReq carries five request fields, tagged 0 to 4, and moves them through the JCE tagged
 * format with writeTo and readFrom. The user id is a nested struct that is omitted while null and
 * decoded through a static prototype; the other fields are primitives and are always written.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class CommentListReq extends JceStruct implements Cloneable {

    /**
     * Null by default, so a fresh request omits tag 0 entirely.
     */
    public UserId tId = null;
    public long lParentId = 0L;
    public long lMomId = 0L;
    /**
     * Defaults to -1 rather than 0, and writeTo always writes it, so a request that never sets it
     * sends -1 at tag 3.
     */
    public long lLastComId = -1L;
    public int iIsGetHotComment = 0;

    public CommentListReq() {
        setTId(this.tId);
        setLParentId(this.lParentId);
        setLMomId(this.lMomId);
        setLLastComId(this.lLastComId);
        setIIsGetHotComment(this.iIsGetHotComment);
    }


    /**
     * Stores the arguments unchanged; tId is kept by reference, not copied.
     */
    public CommentListReq(UserId tId, long lParentId, long lMomId, long lLastComId,
            int iIsGetHotComment) {
        setTId(tId);
        setLParentId(lParentId);
        setLMomId(lMomId);
        setLLastComId(lLastComId);
        setIIsGetHotComment(iIsGetHotComment);
    }

    public UserId getTId() {
        return this.tId;
    }

    public void setTId(UserId tId) {
        this.tId = tId;
    }

    public long getLParentId() {
        return this.lParentId;
    }

    public void setLParentId(long lParentId) {
        this.lParentId = lParentId;
    }

    public long getLMomId() {
        return this.lMomId;
    }

    public void setLMomId(long lMomId) {
        this.lMomId = lMomId;
    }

    public long getLLastComId() {
        return this.lLastComId;
    }

    public void setLLastComId(long lLastComId) {
        this.lLastComId = lLastComId;
    }

    public int getIIsGetHotComment() {
        return this.iIsGetHotComment;
    }

    public void setIIsGetHotComment(int iIsGetHotComment) {
        this.iIsGetHotComment = iIsGetHotComment;
    }

    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (null == o)
            return false;
        if (getClass() != o.getClass())
            return false;
        CommentListReq t = (CommentListReq) o;
        return (JceUtil.equals(this.tId, t.tId) && JceUtil.equals(this.lParentId, t.lParentId)
                && JceUtil.equals(this.lMomId, t.lMomId)
                && JceUtil.equals(this.lLastComId, t.lLastComId) && JceUtil.equals(
                this.iIsGetHotComment, t.iIsGetHotComment));
    }

    /**
     * Prints a stack trace on every call and returns 0 for every instance, so hashing does not
     * tell requests apart.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    /**
     * Makes a shallow copy, so the copy shares the same tId object.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    /**
     * For example, a fresh request writes only tags 1 to 4, with values 0, 0, -1 and 0; tag 0
     * appears only once tId is set.
     */
    public void writeTo(JceOutputStream _os) {
        if (null != this.tId) {
            _os.write(this.tId, 0);
        }
        _os.write(this.lParentId, 1);
        _os.write(this.lMomId, 2);
        _os.write(this.lLastComId, 3);
        _os.write(this.iIsGetHotComment, 4);
    }

    /**
     * Decoding prototype for tag 0, shared by all instances and created on the first readFrom.
     */
    static UserId cache_tId;

    /**
     * Tags mirror writeTo, and each read is optional. Primitive reads pass the current value as
     * the fallback, so a stream lacking tag 3 leaves lLastComId at its present value, which is -1
     * on a fresh object.
     */
    public void readFrom(JceInputStream _is) {
        if (null == cache_tId) {
            cache_tId = new UserId();
        }
        this.setTId((UserId) _is.read(cache_tId, 0, false));
        this.setLParentId(_is.read(this.lParentId, 1, false));
        this.setLMomId(_is.read(this.lMomId, 2, false));
        this.setLLastComId(_is.read(this.lLastComId, 3, false));
        this.setIIsGetHotComment(_is.read(this.iIsGetHotComment, 4, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tId, "tId");
        _ds.display(this.lParentId, "lParentId");
        _ds.display(this.lMomId, "lMomId");
        _ds.display(this.lLastComId, "lLastComId");
        _ds.display(this.iIsGetHotComment, "iIsGetHotComment");
    }

    public String className() {
        return "Show.CommentListReq";
    }

    public String fullClassName() {
        return "com.duowan.Show.CommentListReq";
    }

}
