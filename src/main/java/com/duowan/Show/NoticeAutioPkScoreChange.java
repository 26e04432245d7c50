/*
 * Holds a PK score update as a JCE struct of five long fields: user, room and PK ids plus the red
 * and blue scores. Each field maps to one tag, 0 through 4, the same way in writeTo and readFrom.
 * equals and hashCode span all five fields.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class NoticeAutioPkScoreChange extends JceStruct implements Cloneable {

   	public long lUId = 0;
   	public long lRoomId = 0;
   	public long lPkId = 0;
   	public long lRedScore = 0;
   	public long lBlueScore = 0;
    /**
     * Each setter receives the field's own default of 0, so the object stays all zeros.
     */
    public NoticeAutioPkScoreChange() {
    	setLUId(lUId);
    	setLRoomId(lRoomId);
    	setLPkId(lPkId);
    	setLRedScore(lRedScore);
    	setLBlueScore(lBlueScore);
    }
	    
    /**
     * All five parameters are long, so the compiler cannot catch a swap, and lRedScore and
     * lBlueScore differ only by position.
     */
    public NoticeAutioPkScoreChange(long lUId, long lRoomId, long lPkId, long lRedScore, long lBlueScore) {
    	setLUId(lUId);
    	setLRoomId(lRoomId);
    	setLPkId(lPkId);
    	setLRedScore(lRedScore);
    	setLBlueScore(lBlueScore);
    }

    public long getLUId() {
        return lUId;
    }

    public void setLUId(long lUId) {
        this.lUId = lUId;
    }
    
    public long getLRoomId() {
        return lRoomId;
    }

    public void setLRoomId(long lRoomId) {
        this.lRoomId = lRoomId;
    }
    
    public long getLPkId() {
        return lPkId;
    }

    public void setLPkId(long lPkId) {
        this.lPkId = lPkId;
    }
    
    public long getLRedScore() {
        return lRedScore;
    }

    public void setLRedScore(long lRedScore) {
        this.lRedScore = lRedScore;
    }
    
    public long getLBlueScore() {
        return lBlueScore;
    }

    public void setLBlueScore(long lBlueScore) {
        this.lBlueScore = lBlueScore;
    }
    
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // An exact class match is required, and null returns false before the cast.
        if (null == o || getClass() != o.getClass()) {
            return false;
        }

        NoticeAutioPkScoreChange other = (NoticeAutioPkScoreChange) o;

        return (
                JceUtil.equals(this.lUId, other.lUId) && 
                JceUtil.equals(this.lRoomId, other.lRoomId) && 
                JceUtil.equals(this.lPkId, other.lPkId) && 
                JceUtil.equals(this.lRedScore, other.lRedScore) && 
                JceUtil.equals(this.lBlueScore, other.lBlueScore) && 
                true);
    }

    public int hashCode() {
        // JceUtil.hashCode turns each long into an int, and Arrays.hashCode folds the five as 31 *
        // result + element from a start of 1.
        return Arrays.hashCode(new int[] {
                JceUtil.hashCode(this.lUId), 
                JceUtil.hashCode(this.lRoomId), 
                JceUtil.hashCode(this.lPkId), 
                JceUtil.hashCode(this.lRedScore), 
                JceUtil.hashCode(this.lBlueScore), 
        });
    }

    public Object clone() {
        Object o = null;
        try {
            // Object.clone copies the five primitive fields, so the copy and the source change
            // independently.
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        // Tags 0 to 4 must match readFrom and any peer decoding this struct; changing one breaks
        // the pairing.
        _os.write(lUId, 0);
        _os.write(lRoomId, 1);
        _os.write(lPkId, 2);
        _os.write(lRedScore, 3);
        _os.write(lBlueScore, 4);
    }

    public void readFrom(JceInputStream _is) {
        // Passing the current value with required set to false means a tag missing from the stream
        // leaves that field unchanged.
        this.setLUId(_is.read(lUId, 0, false));
        this.setLRoomId(_is.read(lRoomId, 1, false));
        this.setLPkId(_is.read(lPkId, 2, false));
        this.setLRedScore(_is.read(lRedScore, 3, false));
        this.setLBlueScore(_is.read(lBlueScore, 4, false));
    }

    public void display(StringBuilder _os, int _level) {
        // Prints each field under its own name in tag order, at depth _level.
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(lUId, "lUId");
        _ds.display(lRoomId, "lRoomId");
        _ds.display(lPkId, "lPkId");
        _ds.display(lRedScore, "lRedScore");
        _ds.display(lBlueScore, "lBlueScore");
    }


	public String className() { 
		return "Show.NoticeAutioPkScoreChange";
	}
	
	public String fullClassName() {
		return "com.duowan.Show.NoticeAutioPkScoreChange";
	}
}
