/*
 * Builds a paged query made of a caller identity struct, a long user id, a relation code, a page
 * number and a page size, carried in JCE form under tags 0 to 4. writeTo and readFrom must agree
 * on the tag of each field. The identity struct is optional on the wire and is decoded through a
 * static prototype that is created lazily on the first read and shared by all instances.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class RelationListReq extends JceStruct implements Cloneable {
    public UserId tId = null;
    public long lUid = 0;
    public int iRelation = 0;
    public int iPage = 0;
    public int iPageSize = 0;

    public RelationListReq() {
        // Routing the initial values through the setters keeps them as they are: a null tId and
        // four zeros.
        this.setTId(this.tId);
        this.setLUid(this.lUid);
        this.setIRelation(this.iRelation);
        this.setIPage(this.iPage);
        this.setIPageSize(this.iPageSize);
    }

    public RelationListReq(UserId tId, long lUid, int iRelation, int iPage, int iPageSize) {
        this.setTId(tId);
        this.setLUid(lUid);
        this.setIRelation(iRelation);
        this.setIPage(iPage);
        this.setIPageSize(iPageSize);
    }

    public UserId getTId() { 
        return this.tId;
    }
    public void setTId(UserId tId) { 
        this.tId = tId;
    }

    public long getLUid() { 
        return this.lUid;
    }
    public void setLUid(long lUid) { 
        this.lUid = lUid;
    }

    public int getIRelation() { 
        return this.iRelation;
    }
    public void setIRelation(int iRelation) { 
        this.iRelation = iRelation;
    }

    public int getIPage() { 
        return this.iPage;
    }
    public void setIPage(int iPage) { 
        this.iPage = iPage;
    }

    public int getIPageSize() { 
        return this.iPageSize;
    }
    public void setIPageSize(int iPageSize) { 
        this.iPageSize = iPageSize;
    }

    public boolean equals(Object o) {
        if(this == o) {
            return true;
        }
        
        if(o == null || getClass() != o.getClass()) {
            return false;
        }
        
        RelationListReq _o = (RelationListReq) o;
        // tId is compared by value through JceUtil, not by reference, followed by the four numeric
        // fields in order.
        return (JceUtil.equals(this.tId, _o.tId))
                && (JceUtil.equals(this.lUid, _o.lUid))
                && (JceUtil.equals(this.iRelation, _o.iRelation))
                && (JceUtil.equals(this.iPage, _o.iPage))
                && (JceUtil.equals(this.iPageSize, _o.iPageSize));
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch(Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch(CloneNotSupportedException ex) {
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        // A null tId writes nothing for tag 0, so the receiver sees that field as missing; the
        // four numeric fields are always written.
        if(this.tId != null) {
            _os.write((JceStruct)this.tId, 0);
        }
        _os.write(this.lUid, 1);
        _os.write(this.iRelation, 2);
        _os.write(this.iPage, 3);
        _os.write(this.iPageSize, 4);
    }

    /**
     * A static prototype shared by every instance, built on the first readFrom and reused on later
     * reads.
     */
    static UserId cache_tId;

    public void readFrom(JceInputStream _is) {
        if(cache_tId == null) {
            cache_tId = new UserId();
        }
        // The stream decodes tag 0 into a struct of the prototype's type; false makes the tag
        // optional.
        this.setTId((UserId) _is.read(cache_tId, 0, false));
        this.setLUid(_is.read(this.lUid, 1, false));
        this.setIRelation(_is.read(this.iRelation, 2, false));
        // iPage and iPageSize keep their current values when their tags are absent. No range check
        // is made, so a 0 or negative value passes through unchanged.
        this.setIPage(_is.read(this.iPage, 3, false));
        this.setIPageSize(_is.read(this.iPageSize, 4, false));
    }

    public void display(StringBuilder _os, int _level) {
        // tId is handed to the displayer even when it is null, alongside the four numbers, in the
        // same order as the tags.
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tId, "tId");
        _ds.display(this.lUid, "lUid");
        _ds.display(this.iRelation, "iRelation");
        _ds.display(this.iPage, "iPage");
        _ds.display(this.iPageSize, "iPageSize");
    }

    public String className() {
        return "Show.RelationListReq";
    }

    public String fullClassName() {
        return "com.duowan.Show.RelationListReq";
    }
}
