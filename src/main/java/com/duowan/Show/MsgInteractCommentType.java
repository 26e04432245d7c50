/*
 * Carries one record of nine fields (a nested UserInfo, two int codes, three long ids and three
 * strings) and moves it through the JCE tagged stream format. writeTo puts the fields out under
 * tags 0 to 8 in declaration order, readFrom reads those tags back through the setters, and
 * display prints them as labelled text in the same order. Decoding the nested UserInfo at tag 0
 * relies on a class-wide static cache_tOptUser, which readFrom creates on first use and reuses on
 * later calls from any instance. The tag numbers in writeTo and readFrom must stay identical for a
 * written record to read back into the same fields.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class MsgInteractCommentType extends JceStruct implements Cloneable {

    /**
     * The field initializers have already run, so these calls just reassign each default: null for
     * tOptUser, 0 for the numbers and the empty string for the texts.
     */
    public MsgInteractCommentType() {
        this.setTOptUser(this.tOptUser);
        this.setIRelation(this.iRelation);
        this.setIMomType(this.iMomType);
        this.setLMomId(this.lMomId);
        this.setLParentId(this.lParentId);
        this.setLCommentId(this.lCommentId);
        this.setSContent(this.sContent);
        this.setSObjContent(this.sObjContent);
        this.setSPic(this.sPic);
    }

    /**
     * Stores each argument unchanged; tOptUser and the strings may be null, and in that case
     * writeTo leaves their tags out.
     */
    public MsgInteractCommentType(UserInfo tOptUser, int iRelation, int iMomType, long lMomId, long lParentId, long lCommentId, String sContent, String sObjContent, String sPic) {
        this.setTOptUser(tOptUser);
        this.setIRelation(iRelation);
        this.setIMomType(iMomType);
        this.setLMomId(lMomId);
        this.setLParentId(lParentId);
        this.setLCommentId(lCommentId);
        this.setSContent(sContent);
        this.setSObjContent(sObjContent);
        this.setSPic(sPic);
    }

    public UserInfo getTOptUser() {
        return tOptUser;
    }

    public void setTOptUser(UserInfo tOptUser) {
        this.tOptUser = tOptUser;
    }
    /**
     * Tag 0; the only nested struct here, and the only field whose default is null.
     */
    public UserInfo tOptUser = null;

    public int getIRelation() {
        return iRelation;
    }

    public void setIRelation(int iRelation) {
        this.iRelation = iRelation;
    }
    public int iRelation = 0;

    public int getIMomType() {
        return iMomType;
    }

    public void setIMomType(int iMomType) {
        this.iMomType = iMomType;
    }
    public int iMomType = 0;

    public long getLMomId() {
        return lMomId;
    }

    public void setLMomId(long lMomId) {
        this.lMomId = lMomId;
    }
    public long lMomId = 0;

    public long getLParentId() {
        return lParentId;
    }

    public void setLParentId(long lParentId) {
        this.lParentId = lParentId;
    }
    public long lParentId = 0;

    public long getLCommentId() {
        return lCommentId;
    }

    public void setLCommentId(long lCommentId) {
        this.lCommentId = lCommentId;
    }
    public long lCommentId = 0;

    public String getSContent() {
        return sContent;
    }

    public void setSContent(String sContent) {
        this.sContent = sContent;
    }
    public String sContent = "";

    public String getSObjContent() {
        return sObjContent;
    }

    public void setSObjContent(String sObjContent) {
        this.sObjContent = sObjContent;
    }
    public String sObjContent = "";

    public String getSPic() {
        return sPic;
    }

    public void setSPic(String sPic) {
        this.sPic = sPic;
    }
    public String sPic = "";

    /**
     * Compares all nine fields in tag order through JceUtil.equals, including the nested tOptUser,
     * and requires the exact same runtime class.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MsgInteractCommentType that = (MsgInteractCommentType) o;

        return (JceUtil.equals(this.tOptUser, that.tOptUser)) &&
                (JceUtil.equals(this.iRelation, that.iRelation)) &&
                (JceUtil.equals(this.iMomType, that.iMomType)) &&
                (JceUtil.equals(this.lMomId, that.lMomId)) &&
                (JceUtil.equals(this.lParentId, that.lParentId)) &&
                (JceUtil.equals(this.lCommentId, that.lCommentId)) &&
                (JceUtil.equals(this.sContent, that.sContent)) &&
                (JceUtil.equals(this.sObjContent, that.sObjContent)) &&
                (JceUtil.equals(this.sPic, that.sPic));
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Yields the result of super.clone, or null when CloneNotSupportedException is raised.
     */
    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch(CloneNotSupportedException e) {
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        // Null checks guard tag 0 and tags 6 to 8; tags 1 to 5 hold primitives and are written
        // unconditionally.
        if(null != this.tOptUser) {
            _os.write(this.tOptUser, 0);
        }
        _os.write(this.iRelation, 1);
        _os.write(this.iMomType, 2);
        _os.write(this.lMomId, 3);
        _os.write(this.lParentId, 4);
        _os.write(this.lCommentId, 5);
        if(null != this.sContent) {
            _os.write(this.sContent, 6);
        }
        if(null != this.sObjContent) {
            _os.write(this.sObjContent, 7);
        }
        if(null != this.sPic) {
            _os.write(this.sPic, 8);
        }
    }

    /**
     * Static, so one instance serves every MsgInteractCommentType; readFrom creates it on first
     * use and passes it to the stream as the template for tag 0.
     */
    static UserInfo cache_tOptUser;
    public String className() {
        return "Show.MsgInteractCommentType";
    }

    public String fullClassName() {
        return "com.duowan.Show.MsgInteractCommentType";
    }

    public void readFrom(JceInputStream _is) {
        // With lazy creation, the first readFrom call makes one UserInfo, and later calls reuse it
        // instead of allocating again.
        if(null == cache_tOptUser) {
            cache_tOptUser = new UserInfo();
        }
        this.setTOptUser((UserInfo) _is.read(cache_tOptUser, 0, false));
        // Numeric reads pass the current field value as the per-tag default, while tags 6 to 8 use
        // readString.
        this.setIRelation(_is.read(this.iRelation, 1, false));
        this.setIMomType(_is.read(this.iMomType, 2, false));
        this.setLMomId(_is.read(this.lMomId, 3, false));
        this.setLParentId(_is.read(this.lParentId, 4, false));
        this.setLCommentId(_is.read(this.lCommentId, 5, false));
        this.setSContent(_is.readString(6, false));
        this.setSObjContent(_is.readString(7, false));
        this.setSPic(_is.readString(8, false));
    }

    /**
     * Appends all nine fields, labelled with their field names, to the given builder at nesting
     * level _level, including the nested tOptUser.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer displayer = new JceDisplayer(_os, _level);
        displayer.display(this.tOptUser, "tOptUser");
        displayer.display(this.iRelation, "iRelation");
        displayer.display(this.iMomType, "iMomType");
        displayer.display(this.lMomId, "lMomId");
        displayer.display(this.lParentId, "lParentId");
        displayer.display(this.lCommentId, "lCommentId");
        displayer.display(this.sContent, "sContent");
        displayer.display(this.sObjContent, "sObjContent");
        displayer.display(this.sPic, "sPic");
    }
}
