/*
 * Carries a post-comment request and serializes it in the tagged JCE format, with tags 0 to 7
 * following the field order. writeTo and readFrom must use the same tag for each field, and
 * display prints the fields in that order. tId and tPosition are nested JCE structs, which
 * readFrom decodes with the help of two static template objects shared by every instance.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class PostCommentReq extends JceStruct implements Cloneable {
    public UserId tId = null;
    public long lParentId = 0;
    public long lMomId = 0;
    public String sContent = "";
    public long lReplyToUid = 0;
    public long lReplyToComId = 0;
    public MomPosition tPosition = null;
    public int iUserType = 0;

    /**
     * Reapplies the field initializers through the setters. This leaves tId and tPosition null,
     * the long and int fields at 0, and sContent empty.
     */
    public PostCommentReq() {
        setTId(this.tId);
        setLParentId(this.lParentId);
        setLMomId(this.lMomId);
        setSContent(this.sContent);
        setLReplyToUid(this.lReplyToUid);
        setLReplyToComId(this.lReplyToComId);
        setTPosition(this.tPosition);
        setIUserType(this.iUserType);
    }

    /**
     * tId and tPosition are stored as passed, not copied, so later changes to those objects show
     * through this request.
     */
    public PostCommentReq(UserId tId2, long lParentId2, long lMomId2, String sContent2, long lReplyToUid2, long lReplyToComId2, MomPosition tPosition2, int iUserType2) {
        setTId(tId2);
        setLParentId(lParentId2);
        setLMomId(lMomId2);
        setSContent(sContent2);
        setLReplyToUid(lReplyToUid2);
        setLReplyToComId(lReplyToComId2);
        setTPosition(tPosition2);
        setIUserType(iUserType2);
    }

    public UserId getTId() {
        return this.tId;
    }

    public void setTId(UserId tId2) {
        this.tId = tId2;
    }

    public long getLParentId() {
        return this.lParentId;
    }

    public void setLParentId(long lParentId2) {
        this.lParentId = lParentId2;
    }

    public long getLMomId() {
        return this.lMomId;
    }

    public void setLMomId(long lMomId2) {
        this.lMomId = lMomId2;
    }

    public String getSContent() {
        return this.sContent;
    }

    public void setSContent(String sContent2) {
        this.sContent = sContent2;
    }

    public long getLReplyToUid() {
        return this.lReplyToUid;
    }

    public void setLReplyToUid(long lReplyToUid2) {
        this.lReplyToUid = lReplyToUid2;
    }

    public long getLReplyToComId() {
        return this.lReplyToComId;
    }

    public void setLReplyToComId(long lReplyToComId2) {
        this.lReplyToComId = lReplyToComId2;
    }

    public MomPosition getTPosition() {
        return this.tPosition;
    }

    public void setTPosition(MomPosition tPosition2) {
        this.tPosition = tPosition2;
    }

    public int getIUserType() {
        return this.iUserType;
    }

    public void setIUserType(int iUserType2) {
        this.iUserType = iUserType2;
    }

    /**
     * Compares all eight fields through JceUtil.equals, including the nested tId and tPosition.
     * Objects of another class are never equal.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        PostCommentReq postCommentReq = (PostCommentReq) o;
        return JceUtil.equals(this.tId, postCommentReq.tId) && JceUtil.equals(this.lParentId, postCommentReq.lParentId) && JceUtil.equals(this.lMomId, postCommentReq.lMomId) && JceUtil.equals(this.sContent, postCommentReq.sContent) && JceUtil.equals(this.lReplyToUid, postCommentReq.lReplyToUid) && JceUtil.equals(this.lReplyToComId, postCommentReq.lReplyToComId) && JceUtil.equals(this.tPosition, postCommentReq.tPosition) && JceUtil.equals(this.iUserType, postCommentReq.iUserType);
    }

    /**
     * Always returns 0 after printing a stack trace from an exception it throws and catches
     * itself, so all instances hash equal. This is still consistent with equals.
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
     * Object.clone makes a shallow copy, so the clone shares the same UserId and MomPosition
     * objects with the original.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    /**
     * The long fields at tags 1, 2, 4 and 5 and iUserType at tag 7 are always written, while tId,
     * sContent and tPosition are left out when null. With only the defaults set, the output holds
     * tags 1, 2, 3, 4, 5 and 7, since sContent is empty rather than null.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.tId != null) {
            jceOutputStream.write(this.tId, 0);
        }
        jceOutputStream.write(this.lParentId, 1);
        jceOutputStream.write(this.lMomId, 2);
        if (this.sContent != null) {
            jceOutputStream.write(this.sContent, 3);
        }
        jceOutputStream.write(this.lReplyToUid, 4);
        jceOutputStream.write(this.lReplyToComId, 5);
        if (this.tPosition != null) {
            jceOutputStream.write(this.tPosition, 6);
        }
        jceOutputStream.write(this.iUserType, 7);
    }

    /**
     * readFrom uses this template, and cache_tPosition below, only to tell the stream which struct
     * type to decode. Each is built on first use and shared by all instances.
     */
    static UserId cache_tId;

    static MomPosition cache_tPosition;

    /**
     * Each read passes false as the required flag, so absent tags do not throw. Numeric fields
     * pass their current value as the default, which is kept when the tag is missing. The struct
     * reads return JceStruct and are cast back to UserId and MomPosition.
     */
    public void readFrom(JceInputStream jceInputStream) {
        if (cache_tId == null) {
            cache_tId = new UserId();
        }
        setTId((UserId) jceInputStream.read((JceStruct) cache_tId, 0, false));
        setLParentId(jceInputStream.read(this.lParentId, 1, false));
        setLMomId(jceInputStream.read(this.lMomId, 2, false));
        setSContent(jceInputStream.readString(3, false));
        setLReplyToUid(jceInputStream.read(this.lReplyToUid, 4, false));
        setLReplyToComId(jceInputStream.read(this.lReplyToComId, 5, false));
        if (cache_tPosition == null) {
            cache_tPosition = new MomPosition();
        }
        setTPosition((MomPosition) jceInputStream.read((JceStruct) cache_tPosition, 6, false));
        setIUserType(jceInputStream.read(this.iUserType, 7, false));
    }

    /**
     * Appends every field under its name at indentation level i. The casts select the JceStruct
     * overload of display for the two nested structs.
     */
    public void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display((JceStruct) this.tId, "tId");
        jceDisplayer.display(this.lParentId, "lParentId");
        jceDisplayer.display(this.lMomId, "lMomId");
        jceDisplayer.display(this.sContent, "sContent");
        jceDisplayer.display(this.lReplyToUid, "lReplyToUid");
        jceDisplayer.display(this.lReplyToComId, "lReplyToComId");
        jceDisplayer.display((JceStruct) this.tPosition, "tPosition");
        jceDisplayer.display(this.iUserType, "iUserType");
    }

    public String fullClassName() {
        return "com.duowan.Show.PostCommentReq";
    }

    public String className() {
        return "Show.PostCommentReq";
    }
}
