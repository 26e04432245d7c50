/*
 * Describes one relation record: a long user id, a relation code and six more int values, three of
 * whose names end in Time. It is written to and read from JCE form under tags 0 to 7 in
 * declaration order. writeTo and readFrom must use matching tags for each field, and display
 * prints the fields in the same order. All eight fields are primitives, so every tag is emitted on
 * write. RelationListRsp holds a list of these records and uses a default-constructed instance as
 * the element prototype when reading.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class RelationItem extends JceStruct implements Cloneable {
    public long lUid = 0;
    public int iRelation = 0;
    public int iSubscribeToTime = 0;
    public int iSubscribeFromTime = 0;
    public int iBlackTime = 0;
    public int iModifyTime = 0;
    public int iLcid = 0;
    public int iOnair = 0;

    /**
     * RelationListRsp relies on this constructor to build its list prototype; it leaves all eight
     * fields at 0.
     */
    public RelationItem() {
        this.setLUid(this.lUid);
        this.setIRelation(this.iRelation);
        this.setISubscribeToTime(this.iSubscribeToTime);
        this.setISubscribeFromTime(this.iSubscribeFromTime);
        this.setIBlackTime(this.iBlackTime);
        this.setIModifyTime(this.iModifyTime);
        this.setILcid(this.iLcid);
        this.setIOnair(this.iOnair);
    }

    public RelationItem(long lUid, int iRelation, int iSubscribeToTime, int iSubscribeFromTime, int iBlackTime, int iModifyTime, int iLcid, int iOnair) {
        this.setLUid(lUid);
        this.setIRelation(iRelation);
        this.setISubscribeToTime(iSubscribeToTime);
        this.setISubscribeFromTime(iSubscribeFromTime);
        this.setIBlackTime(iBlackTime);
        this.setIModifyTime(iModifyTime);
        this.setILcid(iLcid);
        this.setIOnair(iOnair);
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

    public int getISubscribeToTime() { 
        return this.iSubscribeToTime;
    }
    public void setISubscribeToTime(int iSubscribeToTime) { 
        this.iSubscribeToTime = iSubscribeToTime;
    }

    public int getISubscribeFromTime() { 
        return this.iSubscribeFromTime;
    }
    public void setISubscribeFromTime(int iSubscribeFromTime) { 
        this.iSubscribeFromTime = iSubscribeFromTime;
    }

    public int getIBlackTime() { 
        return this.iBlackTime;
    }
    public void setIBlackTime(int iBlackTime) { 
        this.iBlackTime = iBlackTime;
    }

    public int getIModifyTime() { 
        return this.iModifyTime;
    }
    public void setIModifyTime(int iModifyTime) { 
        this.iModifyTime = iModifyTime;
    }

    public int getILcid() { 
        return this.iLcid;
    }
    public void setILcid(int iLcid) { 
        this.iLcid = iLcid;
    }

    public int getIOnair() { 
        return this.iOnair;
    }
    public void setIOnair(int iOnair) { 
        this.iOnair = iOnair;
    }

    public boolean equals(Object o) {
        if(this == o) {
            return true;
        }
        
        if(o == null || getClass() != o.getClass()) {
            return false;
        }
        
        RelationItem _o = (RelationItem) o;
        // All eight fields take part, so two records that differ only in iOnair are unequal.
        return (JceUtil.equals(this.lUid, _o.lUid))
                && (JceUtil.equals(this.iRelation, _o.iRelation))
                && (JceUtil.equals(this.iSubscribeToTime, _o.iSubscribeToTime))
                && (JceUtil.equals(this.iSubscribeFromTime, _o.iSubscribeFromTime))
                && (JceUtil.equals(this.iBlackTime, _o.iBlackTime))
                && (JceUtil.equals(this.iModifyTime, _o.iModifyTime))
                && (JceUtil.equals(this.iLcid, _o.iLcid))
                && (JceUtil.equals(this.iOnair, _o.iOnair));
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
            // A shallow field copy is enough here because every field is a primitive, so the clone
            // shares no state with this record.
            o = super.clone();
        } catch(CloneNotSupportedException ex) {
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        // These tags fix the wire layout, from lUid at tag 0 to iOnair at tag 7. Changing a tag or
        // its field here needs the same change in readFrom, or decoded records get values in the
        // wrong fields.
        _os.write(this.lUid, 0);
        _os.write(this.iRelation, 1);
        _os.write(this.iSubscribeToTime, 2);
        _os.write(this.iSubscribeFromTime, 3);
        _os.write(this.iBlackTime, 4);
        _os.write(this.iModifyTime, 5);
        _os.write(this.iLcid, 6);
        _os.write(this.iOnair, 7);
    }

    public void readFrom(JceInputStream _is) {
        // Each read passes the current field value as the fallback for an absent tag. Reading into
        // a fresh record leaves missing fields at 0, while reading into a used record keeps its
        // old values for any missing tag.
        this.setLUid(_is.read(this.lUid, 0, false));
        this.setIRelation(_is.read(this.iRelation, 1, false));
        this.setISubscribeToTime(_is.read(this.iSubscribeToTime, 2, false));
        this.setISubscribeFromTime(_is.read(this.iSubscribeFromTime, 3, false));
        this.setIBlackTime(_is.read(this.iBlackTime, 4, false));
        this.setIModifyTime(_is.read(this.iModifyTime, 5, false));
        this.setILcid(_is.read(this.iLcid, 6, false));
        this.setIOnair(_is.read(this.iOnair, 7, false));
    }

    public void display(StringBuilder _os, int _level) {
        // Output is appended to the caller's StringBuilder, indented by _level, with each value
        // labelled by its field name.
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.lUid, "lUid");
        _ds.display(this.iRelation, "iRelation");
        _ds.display(this.iSubscribeToTime, "iSubscribeToTime");
        _ds.display(this.iSubscribeFromTime, "iSubscribeFromTime");
        _ds.display(this.iBlackTime, "iBlackTime");
        _ds.display(this.iModifyTime, "iModifyTime");
        _ds.display(this.iLcid, "iLcid");
        _ds.display(this.iOnair, "iOnair");
    }

    public String className() {
        // className drops the com.duowan prefix that fullClassName keeps.
        return "Show.RelationItem";
    }

    public String fullClassName() {
        return "com.duowan.Show.RelationItem";
    }
}
