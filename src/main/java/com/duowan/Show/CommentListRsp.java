/*
 * CommentListRsp carries two lists of CommentInfo and an lLastComId, and moves them through the
 * JCE tagged format under tags 0, 1 and 2. writeTo leaves out either list while it is null.
 * readFrom decodes each list against a static one-element prototype list whose element is a
 * CommentInfo.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class CommentListRsp extends JceStruct implements Cloneable {

    public java.util.ArrayList<CommentInfo> vComment = null;
    /**
     * Defaults to -1 and is always written, so a response that never sets it sends -1 at tag 1.
     */
    public long lLastComId = -1L;
    public java.util.ArrayList<CommentInfo> vHotComment = null;

    public CommentListRsp() {
        setVComment(this.vComment);
        setLLastComId(this.lLastComId);
        setVHotComment(this.vHotComment);
    }


    /**
     * Keeps the given lists by reference, so later changes the caller makes to them show up in
     * this response.
     */
    public CommentListRsp(java.util.ArrayList<CommentInfo> vComment, long lLastComId,
            java.util.ArrayList<CommentInfo> vHotComment) {
        setVComment(vComment);
        setLLastComId(lLastComId);
        setVHotComment(vHotComment);
    }

    public java.util.ArrayList<CommentInfo> getVComment() {
        return this.vComment;
    }

    public void setVComment(java.util.ArrayList<CommentInfo> vComment) {
        this.vComment = vComment;
    }

    public long getLLastComId() {
        return this.lLastComId;
    }

    public void setLLastComId(long lLastComId) {
        this.lLastComId = lLastComId;
    }

    public java.util.ArrayList<CommentInfo> getVHotComment() {
        return this.vHotComment;
    }

    public void setVHotComment(java.util.ArrayList<CommentInfo> vHotComment) {
        this.vHotComment = vHotComment;
    }

    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (null == o)
            return false;
        if (getClass() != o.getClass())
            return false;
        CommentListRsp t = (CommentListRsp) o;
        return (JceUtil.equals(this.vComment, t.vComment)
                && JceUtil.equals(this.lLastComId, t.lLastComId) && JceUtil.equals(
                this.vHotComment, t.vHotComment));
    }

    /**
     * Prints a stack trace on every call and always returns 0.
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
     * Makes a shallow copy, so both lists are shared with the original rather than duplicated.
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
     * For example, a fresh response writes tag 1 only, with value -1, because both lists start as
     * null.
     */
    public void writeTo(JceOutputStream _os) {
        if (null != this.vComment) {
            _os.write(this.vComment, 0);
        }
        _os.write(this.lLastComId, 1);
        if (null != this.vHotComment) {
            _os.write(this.vHotComment, 2);
        }
    }

    /**
     * Prototype lists for tags 0 and 2; they are static, shared across all instances, and each is
     * built once on the first readFrom.
     */
    static java.util.ArrayList<CommentInfo> cache_vComment;
    static java.util.ArrayList<CommentInfo> cache_vHotComment;

    public void readFrom(JceInputStream _is) {
        // The single CommentInfo added here gives the stream an element of the right type to
        // decode the list against.
        if (null == cache_vComment) {
            cache_vComment = new java.util.ArrayList<CommentInfo>();

            CommentInfo _tmp_cache_vComment_0;
            _tmp_cache_vComment_0 = new CommentInfo();
            cache_vComment.add(_tmp_cache_vComment_0);

        }
        this.setVComment(_is.read(cache_vComment, 0, false));
        this.setLLastComId(_is.read(this.lLastComId, 1, false));
        if (null == cache_vHotComment) {
            cache_vHotComment = new java.util.ArrayList<CommentInfo>();

            CommentInfo _tmp_cache_vHotComment_0;
            _tmp_cache_vHotComment_0 = new CommentInfo();
            cache_vHotComment.add(_tmp_cache_vHotComment_0);

        }
        this.setVHotComment(_is.read(cache_vHotComment, 2,
                false));
    }

    /**
     * Writes both lists with lLastComId between them, in tag order, at the given nesting level.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.vComment, "vComment");
        _ds.display(this.lLastComId, "lLastComId");
        _ds.display(this.vHotComment, "vHotComment");
    }

    public String className() {
        return "Show.CommentListRsp";
    }

    public String fullClassName() {
        return "com.duowan.Show.CommentListRsp";
    }

}
