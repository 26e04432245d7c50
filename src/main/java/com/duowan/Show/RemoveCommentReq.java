/*
 * Holds a request naming a caller identity struct and three long ids, moved to and from JCE form
 * under tags 0 to 3. writeTo and readFrom pair each field with the same tag. The optional identity
 * struct is decoded through a static prototype that is created lazily and shared by all instances.
 * equals and display cover all four fields.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class RemoveCommentReq extends JceStruct implements Cloneable {
    public UserId tId = null;
    public long lParentId = 0;
    public long lComId = 0;
    public long lMomId = 0;

    public RemoveCommentReq() {
        this.setTId(this.tId);
        // Each default goes through its setter unchanged: a null tId and three zero ids.
        this.setLParentId(this.lParentId);
        this.setLComId(this.lComId);
        this.setLMomId(this.lMomId);
    }

    public RemoveCommentReq(UserId tId, long lParentId, long lComId, long lMomId) {
        this.setTId(tId);
        this.setLParentId(lParentId);
        this.setLComId(lComId);
        this.setLMomId(lMomId);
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

    public long getLComId() { 
        return this.lComId;
    }
    public void setLComId(long lComId) { 
        this.lComId = lComId;
    }

    public long getLMomId() { 
        return this.lMomId;
    }
    public void setLMomId(long lMomId) { 
        this.lMomId = lMomId;
    }

    public boolean equals(Object o) {
        if(this == o) {
            return true;
        }
        
        if(o == null || getClass() != o.getClass()) {
            return false;
        }
        
        RemoveCommentReq _o = (RemoveCommentReq) o;
        // All four fields must match; the ids are compared as longs, so requests with the same ids
        // in different fields are unequal.
        return (JceUtil.equals(this.tId, _o.tId))
                && (JceUtil.equals(this.lParentId, _o.lParentId))
                && (JceUtil.equals(this.lComId, _o.lComId))
                && (JceUtil.equals(this.lMomId, _o.lMomId));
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
            // The shallow copy shares the tId struct with the original, so changing that struct
            // through the clone also changes it in this request.
            o = super.clone();
        } catch(CloneNotSupportedException ex) {
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        // When tId is null, tag 0 is not written at all, while the three ids are always written.
        if(this.tId != null) {
            _os.write((JceStruct)this.tId, 0);
        }
        _os.write(this.lParentId, 1);
        _os.write(this.lComId, 2);
        _os.write(this.lMomId, 3);
    }

    /**
     * This prototype belongs to this class alone and is separate from the same-named field in
     * RelationListReq.
     */
    static UserId cache_tId;

    public void readFrom(JceInputStream _is) {
        if(cache_tId == null) {
            cache_tId = new UserId();
        }
        // The prototype only sets the struct type to decode; false lets tag 0 be absent.
        this.setTId((UserId) _is.read(cache_tId, 0, false));
        // Each long read returns the field's current value when its tag is absent, so a fresh
        // request keeps 0.
        this.setLParentId(_is.read(this.lParentId, 1, false));
        this.setLComId(_is.read(this.lComId, 2, false));
        this.setLMomId(_is.read(this.lMomId, 3, false));
    }

    public void display(StringBuilder _os, int _level) {
        // The fields are printed in tag order, labelled by name, at the indent given by _level.
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tId, "tId");
        _ds.display(this.lParentId, "lParentId");
        _ds.display(this.lComId, "lComId");
        _ds.display(this.lMomId, "lMomId");
    }

    public String className() {
        return "Show.RemoveCommentReq";
    }

    public String fullClassName() {
        return "com.duowan.Show.RemoveCommentReq";
    }
}
