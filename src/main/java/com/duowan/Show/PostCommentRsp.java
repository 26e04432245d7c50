/*
 * Carries the reply to a comment post: a result code, an optional nested CommentInfo, a message
 * and a status value. It converts these to and from JCE tags 0 to 3, and writeTo and readFrom
 * share those tag numbers. readFrom decodes tag 1 with the help of one static CommentInfo template
 * shared by all instances.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class PostCommentRsp extends JceStruct implements Cloneable {
    public int iRet = 0;
    public CommentInfo tComment = null;
    public String sMsg = "";
    public int iOptStatus = 0;

    public PostCommentRsp() {
        setIRet(this.iRet);
        setTComment(this.tComment);
        setSMsg(this.sMsg);
        setIOptStatus(this.iOptStatus);
    }

    /**
     * tComment is stored as the given reference, so the response and the caller share one
     * CommentInfo.
     */
    public PostCommentRsp(int iRet2, CommentInfo tComment2, String sMsg2, int iOptStatus2) {
        setIRet(iRet2);
        setTComment(tComment2);
        setSMsg(sMsg2);
        setIOptStatus(iOptStatus2);
    }

    public int getIRet() {
        return this.iRet;
    }

    public void setIRet(int iRet2) {
        this.iRet = iRet2;
    }

    public CommentInfo getTComment() {
        return this.tComment;
    }

    public void setTComment(CommentInfo tComment2) {
        this.tComment = tComment2;
    }

    public String getSMsg() {
        return this.sMsg;
    }

    public void setSMsg(String sMsg2) {
        this.sMsg = sMsg2;
    }

    public int getIOptStatus() {
        return this.iOptStatus;
    }

    public void setIOptStatus(int iOptStatus2) {
        this.iOptStatus = iOptStatus2;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        PostCommentRsp postCommentRsp = (PostCommentRsp) o;
        return JceUtil.equals(this.iRet, postCommentRsp.iRet) && JceUtil.equals(this.tComment, postCommentRsp.tComment) && JceUtil.equals(this.sMsg, postCommentRsp.sMsg) && JceUtil.equals(this.iOptStatus, postCommentRsp.iOptStatus);
    }

    /**
     * Always returns 0 after printing a stack trace, giving every instance the same hash while
     * staying consistent with equals.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Object.clone copies shallowly, so a clone shares its tComment with the original.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    /**
     * iRet and iOptStatus are always written, while tComment and sMsg are skipped when null. A
     * default instance therefore writes tags 0, 2 and 3.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.iRet, 0);
        if (this.tComment != null) {
            jceOutputStream.write((JceStruct) this.tComment, 1);
        }
        if (this.sMsg != null) {
            jceOutputStream.write(this.sMsg, 2);
        }
        jceOutputStream.write(this.iOptStatus, 3);
    }

    static CommentInfo cache_tComment;

    /**
     * All reads are optional, and a missing tag 0 or 3 keeps the current int. The CommentInfo
     * template is created on first use before tag 1 is read, and the result is cast back to
     * CommentInfo.
     */
    public void readFrom(JceInputStream jceInputStream) {
        setIRet(jceInputStream.read(this.iRet, 0, false));
        if (cache_tComment == null) {
            cache_tComment = new CommentInfo();
        }
        setTComment((CommentInfo) jceInputStream.read((JceStruct) cache_tComment, 1, false));
        setSMsg(jceInputStream.readString(2, false));
        setIOptStatus(jceInputStream.read(this.iOptStatus, 3, false));
    }

    public void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.iRet, "iRet");
        jceDisplayer.display((JceStruct) this.tComment, "tComment");
        jceDisplayer.display(this.sMsg, "sMsg");
        jceDisplayer.display(this.iOptStatus, "iOptStatus");
    }

    public String fullClassName() {
        return "com.duowan.Show.PostCommentRsp";
    }

    public String className() {
        return "Show.PostCommentRsp";
    }
}
