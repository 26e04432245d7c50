/*
 * Holds a cross-room cancel notice as a JCE struct of six fields: a cross room id, two room and
 * uid pairs, and an int reason. writeTo and readFrom map them to tags 0 through 5 in declaration
 * order, and equals compares all six. The class is final, so the exact-class check in equals has
 * no subclasses to exclude.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class NoticeCrossCancel extends JceStruct implements Cloneable {

   	public long lCrossRoomId = 0;
   	public long lRoomId = 0;
   	public long lUid = 0;
   	public long lRoomId2 = 0;
   	public long lUid2 = 0;
   	public int iReason = 0;
    /**
     * Routes each zero default through its setter, leaving every field at 0.
     */
    public NoticeCrossCancel() {
    	setLCrossRoomId(lCrossRoomId);
    	setLRoomId(lRoomId);
    	setLUid(lUid);
    	setLRoomId2(lRoomId2);
    	setLUid2(lUid2);
    	setIReason(iReason);
    }
	    
    /**
     * lRoomId with lUid and lRoomId2 with lUid2 form two pairs taken in that order. The five ids
     * are all long, so mixing up a pair compiles without complaint.
     */
    public NoticeCrossCancel(long lCrossRoomId, long lRoomId, long lUid, long lRoomId2, long lUid2, int iReason) {
    	setLCrossRoomId(lCrossRoomId);
    	setLRoomId(lRoomId);
    	setLUid(lUid);
    	setLRoomId2(lRoomId2);
    	setLUid2(lUid2);
    	setIReason(iReason);
    }

    public long getLCrossRoomId() {
        return lCrossRoomId;
    }

    public void setLCrossRoomId(long lCrossRoomId) {
        this.lCrossRoomId = lCrossRoomId;
    }
    
    public long getLRoomId() {
        return lRoomId;
    }

    public void setLRoomId(long lRoomId) {
        this.lRoomId = lRoomId;
    }
    
    public long getLUid() {
        return lUid;
    }

    public void setLUid(long lUid) {
        this.lUid = lUid;
    }
    
    public long getLRoomId2() {
        return lRoomId2;
    }

    public void setLRoomId2(long lRoomId2) {
        this.lRoomId2 = lRoomId2;
    }
    
    public long getLUid2() {
        return lUid2;
    }

    public void setLUid2(long lUid2) {
        this.lUid2 = lUid2;
    }
    
    public int getIReason() {
        return iReason;
    }

    public void setIReason(int iReason) {
        this.iReason = iReason;
    }
    
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Rejects null and any object of another class before casting.
        if (null == o || getClass() != o.getClass()) {
            return false;
        }

        NoticeCrossCancel other = (NoticeCrossCancel) o;

        // Compares all six fields in tag order and stops at the first mismatch; the final true
        // only keeps the chain uniform.
        return (
                JceUtil.equals(this.lCrossRoomId, other.lCrossRoomId) && 
                JceUtil.equals(this.lRoomId, other.lRoomId) && 
                JceUtil.equals(this.lUid, other.lUid) && 
                JceUtil.equals(this.lRoomId2, other.lRoomId2) && 
                JceUtil.equals(this.lUid2, other.lUid2) && 
                JceUtil.equals(this.iReason, other.iReason) && 
                true);
    }

    public int hashCode() {
    
    	try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    public Object clone() {
        Object o = null;
        try {
            // The copy comes from Object.clone, and because all six fields are primitives it
            // shares nothing mutable with the source.
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        // Tags 0 to 5 identify the fields on the wire and must stay the same in readFrom and on
        // any peer.
        _os.write(lCrossRoomId, 0);
        _os.write(lRoomId, 1);
        _os.write(lUid, 2);
        _os.write(lRoomId2, 3);
        _os.write(lUid2, 4);
        _os.write(iReason, 5);
    }

    public void readFrom(JceInputStream _is) {
        // Each optional read falls back to the field's current value, so a missing tag keeps what
        // the field already held.
        this.setLCrossRoomId(_is.read(lCrossRoomId, 0, false));
        this.setLRoomId(_is.read(lRoomId, 1, false));
        this.setLUid(_is.read(lUid, 2, false));
        this.setLRoomId2(_is.read(lRoomId2, 3, false));
        this.setLUid2(_is.read(lUid2, 4, false));
        this.setIReason(_is.read(iReason, 5, false));
    }

    public void display(StringBuilder _os, int _level) {
        // Lists each field by name in tag order, at nesting depth _level.
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(lCrossRoomId, "lCrossRoomId");
        _ds.display(lRoomId, "lRoomId");
        _ds.display(lUid, "lUid");
        _ds.display(lRoomId2, "lRoomId2");
        _ds.display(lUid2, "lUid2");
        _ds.display(iReason, "iReason");
    }


	public String className() { 
		// Returns the name without the package prefix that fullClassName includes.
		return "Show.NoticeCrossCancel";
	}
	
	public String fullClassName() {
		return "com.duowan.Show.NoticeCrossCancel";
	}
}
