/*
 * Holds a three-field record, a nested UserInfo at tag 0 and two ints at tags 1 and 2, and
 * converts it to and from the JCE tagged stream. writeTo and readFrom use the same tag numbers,
 * and display prints the fields as labelled text. To decode tag 0, readFrom reuses one static
 * UserInfo shared across all instances.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class MsgInteractType extends JceStruct implements Cloneable {

    public MsgInteractType() {
        this.setTOptUser(this.tOptUser);
        this.setSBody(this.sBody);
        this.setIRelation(this.iRelation);
    }

    /**
     * sBody is taken as an int, matching its field, and is written as a number at tag 1.
     */
    public MsgInteractType(UserInfo tOptUser, int sBody, int iRelation) {
        this.setTOptUser(tOptUser);
        this.setSBody(sBody);
        this.setIRelation(iRelation);
    }

    public UserInfo getTOptUser() {
        return tOptUser;
    }

    public void setTOptUser(UserInfo tOptUser) {
        this.tOptUser = tOptUser;
    }
    public UserInfo tOptUser = null;

    public int getSBody() {
        return sBody;
    }

    public void setSBody(int sBody) {
        this.sBody = sBody;
    }
    public int sBody = 0;

    public int getIRelation() {
        return iRelation;
    }

    public void setIRelation(int iRelation) {
        this.iRelation = iRelation;
    }
    public int iRelation = 0;

    /**
     * Equal only to an object of exactly this class whose three fields match under JceUtil.equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MsgInteractType that = (MsgInteractType) o;

        return (JceUtil.equals(this.tOptUser, that.tOptUser)) &&
                (JceUtil.equals(this.sBody, that.sBody)) &&
                (JceUtil.equals(this.iRelation, that.iRelation));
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
        // A null tOptUser leaves tag 0 out of the output entirely; both ints are always written.
        if(null != this.tOptUser) {
            _os.write(this.tOptUser, 0);
        }
        _os.write(this.sBody, 1);
        _os.write(this.iRelation, 2);
    }

    /**
     * Separate from the like-named fields in the other classes: this static belongs to
     * MsgInteractType alone and is created on the first readFrom.
     */
    static UserInfo cache_tOptUser;
    public String className() {
        return "Show.MsgInteractType";
    }

    public void readFrom(JceInputStream _is) {
        if(null == cache_tOptUser) {
            cache_tOptUser = new UserInfo();
        }
        this.setTOptUser((UserInfo) _is.read(cache_tOptUser, 0, false));
        // Each int read gets the field's current value as its default.
        this.setSBody(_is.read(this.sBody, 1, false));
        this.setIRelation(_is.read(this.iRelation, 2, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer displayer = new JceDisplayer(_os, _level);
        displayer.display(this.tOptUser, "tOptUser");
        displayer.display(this.sBody, "sBody");
        displayer.display(this.iRelation, "iRelation");
    }
}
