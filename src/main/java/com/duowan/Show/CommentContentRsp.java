/*
 * Holds a reply made of an integer result code and an optional CommentInfo, sent as Jce tags 0 and
 * 1. readFrom reads the code first and then decodes the comment through a static CommentInfo
 * template created on first use. writeTo always writes the code but writes the comment only when
 * present. equals checks both fields, while hashCode ignores them.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class CommentContentRsp extends JceStruct
        implements Cloneable {
    /**
     * Serves only as a template telling stream.read which struct type occupies tag 1, and is
     * shared across all instances of this class.
     */
    static CommentInfo cache_tComment;
    public int iRet = 0;
    public CommentInfo tComment = null;

    /**
     * A default instance has iRet 0 and no comment, which writeTo encodes as tag 0 alone.
     */
    public CommentContentRsp() {
        setIRet(this.iRet);
        setTComment(this.tComment);
    }

    public CommentContentRsp(int iRet, CommentInfo tComment) {
        setIRet(iRet);
        setTComment(tComment);
    }

    public String className() {
        return "Show.CommentContentRsp";
    }

    /**
     * Shallow copy: tComment is shared between the clone and the original rather than duplicated.
     */
    public Object clone() {
        Object copy = null;
        try {
            copy = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return copy;
    }

    public boolean equals(Object o) {
        if (this == o)
            return true;
        if ((o == null) || (getClass() != o.getClass()))
            return false;
        CommentContentRsp other = (CommentContentRsp) o;
        return (JceUtil.equals(this.iRet, other.iRet)) && (JceUtil.equals(this.tComment, other.tComment));
    }

    public String fullClassName() {
        return "com.duowan.Show.CommentContentRsp";
    }

    public int getIRet() {
        return this.iRet;
    }

    public void setIRet(int iRet) {
        this.iRet = iRet;
    }

    public CommentInfo getTComment() {
        return this.tComment;
    }

    public void setTComment(CommentInfo tComment) {
        this.tComment = tComment;
    }

    public int hashCode() {
        // No key fields are defined for this struct: log a trace and fall back to 0
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public void display(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.display(this.iRet, "iRet");
        displayer.display(this.tComment, "tComment");
    }

    public void readFrom(JceInputStream stream) {
        setIRet(stream.read(this.iRet, 0, false));
        // The template is built here, after tag 0 is read, and only on the first decode; later
        // decodes reuse it.
        if (cache_tComment == null)
            cache_tComment = new CommentInfo();
        setTComment((CommentInfo) stream.read(cache_tComment, 1, false));
    }

    public void writeTo(JceOutputStream stream) {
        stream.write(this.iRet, 0);
        // Tags go out in ascending order, 0 then 1, matching the order readFrom consumes them.
        if (this.tComment != null)
            stream.write(this.tComment, 1);
    }
}
