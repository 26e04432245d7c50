/*
 * Holds one award notice for an audio PK as a JCE struct of eight numeric fields: user, room and
 * PK ids, a score, lAward, an award type, a rate and a timeout. Values come in through the
 * constructors, setters or readFrom and go out through the getters, writeTo or display. writeTo
 * and readFrom share tags 0 through 7 in declaration order. equals and hashCode span all eight
 * fields.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class NoticeAutioPkAward extends JceStruct implements Cloneable {

   	public long lUId = 0;
   	public long lRoomId = 0;
   	public long lPkId = 0;
   	public long lScore = 0;
   	public int lAward = 0;
   	public int iAwardType = 0;
   	public int iRate = 0;
   	public int iTimeOut = 0;
    /**
     * Feeds each zero default back through its setter, so a new struct starts with every field at
     * 0.
     */
    public NoticeAutioPkAward() {
    	setLUId(lUId);
    	setLRoomId(lRoomId);
    	setLPkId(lPkId);
    	setLScore(lScore);
    	setLAward(lAward);
    	setIAwardType(iAwardType);
    	setIRate(iRate);
    	setITimeOut(iTimeOut);
    }
	    
    /**
     * Arguments are positional in tag order. lAward is an int, so a long passed for it needs an
     * explicit cast, while the four trailing ints can be swapped with no compile error.
     */
    public NoticeAutioPkAward(long lUId, long lRoomId, long lPkId, long lScore, int lAward, int iAwardType, int iRate, int iTimeOut) {
    	setLUId(lUId);
    	setLRoomId(lRoomId);
    	setLPkId(lPkId);
    	setLScore(lScore);
    	setLAward(lAward);
    	setIAwardType(iAwardType);
    	setIRate(iRate);
    	setITimeOut(iTimeOut);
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
    
    public long getLScore() {
        return lScore;
    }

    public void setLScore(long lScore) {
        this.lScore = lScore;
    }
    
    public int getLAward() {
        return lAward;
    }

    public void setLAward(int lAward) {
        this.lAward = lAward;
    }
    
    public int getIAwardType() {
        return iAwardType;
    }

    public void setIAwardType(int iAwardType) {
        this.iAwardType = iAwardType;
    }
    
    public int getIRate() {
        return iRate;
    }

    public void setIRate(int iRate) {
        this.iRate = iRate;
    }
    
    public int getITimeOut() {
        return iTimeOut;
    }

    public void setITimeOut(int iTimeOut) {
        this.iTimeOut = iTimeOut;
    }
    
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Only an object of exactly this class can compare equal; null and other classes return
        // false before any field is read.
        if (null == o || getClass() != o.getClass()) {
            return false;
        }

        NoticeAutioPkAward other = (NoticeAutioPkAward) o;

        // Compares field by field in tag order and returns false at the first difference; the
        // trailing true keeps every line ending in the same operator.
        return (
                JceUtil.equals(this.lUId, other.lUId) && 
                JceUtil.equals(this.lRoomId, other.lRoomId) && 
                JceUtil.equals(this.lPkId, other.lPkId) && 
                JceUtil.equals(this.lScore, other.lScore) && 
                JceUtil.equals(this.lAward, other.lAward) && 
                JceUtil.equals(this.iAwardType, other.iAwardType) && 
                JceUtil.equals(this.iRate, other.iRate) && 
                JceUtil.equals(this.iTimeOut, other.iTimeOut) && 
                true);
    }

    public int hashCode() {
        // Arrays.hashCode combines the eight field hashes as 31 * result + element, starting from
        // 1. Position therefore matters: swapping the values of iRate and iTimeOut generally
        // changes the hash even though the same numbers are present.
        return Arrays.hashCode(new int[] {
                JceUtil.hashCode(this.lUId), 
                JceUtil.hashCode(this.lRoomId), 
                JceUtil.hashCode(this.lPkId), 
                JceUtil.hashCode(this.lScore), 
                JceUtil.hashCode(this.lAward), 
                JceUtil.hashCode(this.iAwardType), 
                JceUtil.hashCode(this.iRate), 
                JceUtil.hashCode(this.iTimeOut), 
        });
    }

    public Object clone() {
        Object o = null;
        try {
            // The shallow copy from Object.clone is fully independent here, since every field is a
            // primitive.
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        // Tags are numbered per struct: lUId sits at tag 0 here but at tag 1 in
        // NoticeAudioPkTeamEvent. Each pairing must stay identical to readFrom and to any peer.
        _os.write(lUId, 0);
        _os.write(lRoomId, 1);
        _os.write(lPkId, 2);
        _os.write(lScore, 3);
        _os.write(lAward, 4);
        _os.write(iAwardType, 5);
        _os.write(iRate, 6);
        _os.write(iTimeOut, 7);
    }

    public void readFrom(JceInputStream _is) {
        // The current field value is the fallback for each optional read, so an absent tag keeps
        // whatever the field held before the call.
        this.setLUId(_is.read(lUId, 0, false));
        this.setLRoomId(_is.read(lRoomId, 1, false));
        this.setLPkId(_is.read(lPkId, 2, false));
        this.setLScore(_is.read(lScore, 3, false));
        this.setLAward(_is.read(lAward, 4, false));
        this.setIAwardType(_is.read(iAwardType, 5, false));
        this.setIRate(_is.read(iRate, 6, false));
        this.setITimeOut(_is.read(iTimeOut, 7, false));
    }

    public void display(StringBuilder _os, int _level) {
        // Writes every field with its name, in the same order as the tags, indented by _level.
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(lUId, "lUId");
        _ds.display(lRoomId, "lRoomId");
        _ds.display(lPkId, "lPkId");
        _ds.display(lScore, "lScore");
        _ds.display(lAward, "lAward");
        _ds.display(iAwardType, "iAwardType");
        _ds.display(iRate, "iRate");
        _ds.display(iTimeOut, "iTimeOut");
    }


	public String className() { 
		return "Show.NoticeAutioPkAward";
	}
	
	public String fullClassName() {
		return "com.duowan.Show.NoticeAutioPkAward";
	}
}
