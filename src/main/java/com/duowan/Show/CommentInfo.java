/*
 * CommentInfo holds one record of seventeen fields and converts it to and from the JCE tagged
 * binary format, using tags 0 through 16 in declaration order. writeTo emits each field under its
 * fixed tag and skips any object-typed field that is null. readFrom reads the same tags back as
 * optional, using static prototype objects shared by all instances to tell the stream which type
 * to build for the nested structs and the list. The constructors and readFrom both store values
 * through the plain setters, equals compares every field, and hashCode returns a constant.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class CommentInfo extends JceStruct implements Cloneable {

    public long lComId = 0L;
    public long lParentId = 0L;
    public long lMomId = 0L;
    public long lUid = 0L;
    public long lRoomId = 0L;
    /**
     * Null by default, like tPosition and vCommentReply; while null it is left out of the encoded
     * output rather than written as an empty value.
     */
    public MomUserInfo userInfo = null;
    /**
     * Starts as an empty string rather than null, so a fresh instance still writes tag 6.
     */
    public String sContent = "";
    public int iCTime = 0;
    public int iFavorCount = 0;
    public int iReplyCount = 0;
    public int iStatus = 0;
    public int iFavoredByOnwer = 0;
    public MomPosition tPosition = null;
    public int iUserType = 0;
    public int iFalseFavorCount = 0;
    public int iFalseReplyCount = 0;
    public java.util.ArrayList<CommentReply> vCommentReply = null;

    /**
     * Passes each field's initializer value back through its setter, so the instance ends up with
     * the declared defaults. The class is final, so no subclass setter can intercept these calls.
     */
    public CommentInfo() {
        setLComId(this.lComId);
        setLParentId(this.lParentId);
        setLMomId(this.lMomId);
        setLUid(this.lUid);
        setLRoomId(this.lRoomId);
        setUserInfo(this.userInfo);
        setSContent(this.sContent);
        setICTime(this.iCTime);
        setIFavorCount(this.iFavorCount);
        setIReplyCount(this.iReplyCount);
        setIStatus(this.iStatus);
        setIFavoredByOnwer(this.iFavoredByOnwer);
        setTPosition(this.tPosition);
        setIUserType(this.iUserType);
        setIFalseFavorCount(this.iFalseFavorCount);
        setIFalseReplyCount(this.iFalseReplyCount);
        setVCommentReply(this.vCommentReply);
    }


    /**
     * Stores the arguments through the setters with no copying or validation, so the passed
     * objects and the reply list are shared with the caller.
     */
    public CommentInfo(long lComId, long lParentId, long lMomId, long lUid, long lRoomId,
            MomUserInfo userInfo, String sContent, int iCTime, int iFavorCount, int iReplyCount,
            int iStatus, int iFavoredByOnwer, MomPosition tPosition, int iUserType,
            int iFalseFavorCount, int iFalseReplyCount,
            java.util.ArrayList<CommentReply> vCommentReply) {
        setLComId(lComId);
        setLParentId(lParentId);
        setLMomId(lMomId);
        setLUid(lUid);
        setLRoomId(lRoomId);
        setUserInfo(userInfo);
        setSContent(sContent);
        setICTime(iCTime);
        setIFavorCount(iFavorCount);
        setIReplyCount(iReplyCount);
        setIStatus(iStatus);
        setIFavoredByOnwer(iFavoredByOnwer);
        setTPosition(tPosition);
        setIUserType(iUserType);
        setIFalseFavorCount(iFalseFavorCount);
        setIFalseReplyCount(iFalseReplyCount);
        setVCommentReply(vCommentReply);
    }

    public long getLComId() {
        return this.lComId;
    }

    public void setLComId(long lComId) {
        this.lComId = lComId;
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

    public long getLUid() {
        return this.lUid;
    }

    public void setLUid(long lUid) {
        this.lUid = lUid;
    }

    public long getLRoomId() {
        return this.lRoomId;
    }

    public void setLRoomId(long lRoomId) {
        this.lRoomId = lRoomId;
    }

    public MomUserInfo getUserInfo() {
        return this.userInfo;
    }

    public void setUserInfo(MomUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public String getSContent() {
        return this.sContent;
    }

    public void setSContent(String sContent) {
        this.sContent = sContent;
    }

    public int getICTime() {
        return this.iCTime;
    }

    public void setICTime(int iCTime) {
        this.iCTime = iCTime;
    }

    public int getIFavorCount() {
        return this.iFavorCount;
    }

    public void setIFavorCount(int iFavorCount) {
        this.iFavorCount = iFavorCount;
    }

    public int getIReplyCount() {
        return this.iReplyCount;
    }

    public void setIReplyCount(int iReplyCount) {
        this.iReplyCount = iReplyCount;
    }

    public int getIStatus() {
        return this.iStatus;
    }

    public void setIStatus(int iStatus) {
        this.iStatus = iStatus;
    }

    public int getIFavoredByOnwer() {
        return this.iFavoredByOnwer;
    }

    public void setIFavoredByOnwer(int iFavoredByOnwer) {
        this.iFavoredByOnwer = iFavoredByOnwer;
    }

    public MomPosition getTPosition() {
        return this.tPosition;
    }

    public void setTPosition(MomPosition tPosition) {
        this.tPosition = tPosition;
    }

    public int getIUserType() {
        return this.iUserType;
    }

    public void setIUserType(int iUserType) {
        this.iUserType = iUserType;
    }

    public int getIFalseFavorCount() {
        return this.iFalseFavorCount;
    }

    public void setIFalseFavorCount(int iFalseFavorCount) {
        this.iFalseFavorCount = iFalseFavorCount;
    }

    public int getIFalseReplyCount() {
        return this.iFalseReplyCount;
    }

    public void setIFalseReplyCount(int iFalseReplyCount) {
        this.iFalseReplyCount = iFalseReplyCount;
    }

    public java.util.ArrayList<CommentReply> getVCommentReply() {
        return this.vCommentReply;
    }

    public void setVCommentReply(java.util.ArrayList<CommentReply> vCommentReply) {
        this.vCommentReply = vCommentReply;
    }

    /**
     * Two instances are equal only when they have the same runtime class and all seventeen fields
     * match via JceUtil.equals, including the nested user info, the position and the reply list.
     */
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (null == o)
            return false;
        if (getClass() != o.getClass())
            return false;
        CommentInfo t = (CommentInfo) o;
        return (JceUtil.equals(this.lComId, t.lComId) && JceUtil.equals(this.lParentId, t.lParentId)
                && JceUtil.equals(this.lMomId, t.lMomId) && JceUtil.equals(this.lUid, t.lUid)
                && JceUtil.equals(this.lRoomId, t.lRoomId)
                && JceUtil.equals(this.userInfo, t.userInfo) && JceUtil.equals(this.sContent, t.sContent)
                && JceUtil.equals(this.iCTime, t.iCTime)
                && JceUtil.equals(this.iFavorCount, t.iFavorCount)
                && JceUtil.equals(this.iReplyCount, t.iReplyCount)
                && JceUtil.equals(this.iStatus, t.iStatus)
                && JceUtil.equals(this.iFavoredByOnwer, t.iFavoredByOnwer)
                && JceUtil.equals(this.tPosition, t.tPosition)
                && JceUtil.equals(this.iUserType, t.iUserType)
                && JceUtil.equals(this.iFalseFavorCount, t.iFalseFavorCount)
                && JceUtil.equals(this.iFalseReplyCount, t.iFalseReplyCount) && JceUtil.equals(
                this.vCommentReply, t.vCommentReply));
    }

    /**
     * Every call builds and catches an exception only to print its stack trace, then returns 0.
     * All instances therefore hash to the same value.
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
     * Object.clone makes a shallow copy, so userInfo, tPosition and the vCommentReply list are
     * shared between the original and the copy. The class implements Cloneable, so the catch is
     * not expected to run; if it did, the method would return null.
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
     * Tag numbers here must match those in readFrom and in any peer that decodes this struct. For
     * example, a fresh instance writes tags 0 to 4, 6 (the empty string), 7 to 11 and 13 to 15. It
     * omits tags 5, 12 and 16 because those three fields are null.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.lComId, 0);
        _os.write(this.lParentId, 1);
        _os.write(this.lMomId, 2);
        _os.write(this.lUid, 3);
        _os.write(this.lRoomId, 4);
        if (null != this.userInfo) {
            _os.write(this.userInfo, 5);
        }
        if (null != this.sContent) {
            _os.write(this.sContent, 6);
        }
        _os.write(this.iCTime, 7);
        _os.write(this.iFavorCount, 8);
        _os.write(this.iReplyCount, 9);
        _os.write(this.iStatus, 10);
        _os.write(this.iFavoredByOnwer, 11);
        if (null != this.tPosition) {
            _os.write(this.tPosition, 12);
        }
        _os.write(this.iUserType, 13);
        _os.write(this.iFalseFavorCount, 14);
        _os.write(this.iFalseReplyCount, 15);
        if (null != this.vCommentReply) {
            _os.write(this.vCommentReply, 16);
        }
    }

    /**
     * Prototypes handed to the input stream so it knows which type to decode at tags 5, 12 and 16.
     * They are static, created lazily on the first readFrom call, and shared by every instance.
     */
    static MomUserInfo cache_userInfo;
    static MomPosition cache_tPosition;
    static java.util.ArrayList<CommentReply> cache_vCommentReply;

    /**
     * Reads tags in the same order and numbering as writeTo, each marked not required. For
     * primitive fields the current value is passed as the fallback for a missing tag, so a fresh
     * object keeps its defaults for any tag the stream lacks.
     */
    public void readFrom(JceInputStream _is) {
        this.setLComId(_is.read(this.lComId, 0, false));
        this.setLParentId(_is.read(this.lParentId, 1, false));
        this.setLMomId(_is.read(this.lMomId, 2, false));
        this.setLUid(_is.read(this.lUid, 3, false));
        this.setLRoomId(_is.read(this.lRoomId, 4, false));
        // Creates the prototype only once; later calls reuse it.
        if (null == cache_userInfo) {
            cache_userInfo = new MomUserInfo();
        }
        this.setUserInfo((MomUserInfo) _is.read(cache_userInfo, 5, false));
        // Unlike the numeric fields, no current value is passed here, so what a missing tag 6
        // yields depends on the stream's readString.
        this.setSContent(_is.readString(6, false));
        this.setICTime(_is.read(this.iCTime, 7, false));
        this.setIFavorCount(_is.read(this.iFavorCount, 8, false));
        this.setIReplyCount(_is.read(this.iReplyCount, 9, false));
        this.setIStatus(_is.read(this.iStatus, 10, false));
        this.setIFavoredByOnwer(_is.read(this.iFavoredByOnwer, 11, false));
        if (null == cache_tPosition) {
            cache_tPosition = new MomPosition();
        }
        this.setTPosition((MomPosition) _is.read(cache_tPosition, 12, false));
        this.setIUserType(_is.read(this.iUserType, 13, false));
        this.setIFalseFavorCount(_is.read(this.iFalseFavorCount, 14, false));
        this.setIFalseReplyCount(_is.read(this.iFalseReplyCount, 15, false));
        // The prototype list holds one CommentReply so the stream can see which element type to
        // decode; it is not data of this instance.
        if (null == cache_vCommentReply) {
            cache_vCommentReply = new java.util.ArrayList<CommentReply>();

            CommentReply _tmp_cache_vCommentReply_0;
            _tmp_cache_vCommentReply_0 = new CommentReply();
            cache_vCommentReply.add(_tmp_cache_vCommentReply_0);

        }
        this.setVCommentReply(_is.read(cache_vCommentReply, 16,
                false));
    }

    /**
     * Appends each field with its name to the builder through JceDisplayer at the given nesting
     * level, in tag order; null fields are passed in as well.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.lComId, "lComId");
        _ds.display(this.lParentId, "lParentId");
        _ds.display(this.lMomId, "lMomId");
        _ds.display(this.lUid, "lUid");
        _ds.display(this.lRoomId, "lRoomId");
        _ds.display(this.userInfo, "userInfo");
        _ds.display(this.sContent, "sContent");
        _ds.display(this.iCTime, "iCTime");
        _ds.display(this.iFavorCount, "iFavorCount");
        _ds.display(this.iReplyCount, "iReplyCount");
        _ds.display(this.iStatus, "iStatus");
        _ds.display(this.iFavoredByOnwer, "iFavoredByOnwer");
        _ds.display(this.tPosition, "tPosition");
        _ds.display(this.iUserType, "iUserType");
        _ds.display(this.iFalseFavorCount, "iFalseFavorCount");
        _ds.display(this.iFalseReplyCount, "iFalseReplyCount");
        _ds.display(this.vCommentReply, "vCommentReply");
    }

    /**
     * Returns the short JCE name, without the com.duowan prefix that fullClassName adds.
     */
    public String className() {
        return "Show.CommentInfo";
    }

    public String fullClassName() {
        return "com.duowan.Show.CommentInfo";
    }

}
