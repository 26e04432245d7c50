/*
 * Holds one team-event notice for an audio PK as a JCE struct of ten numeric fields: event code,
 * user, room and PK ids, red and blue team counts, operator uid, team, status and winner. Values
 * come in through the constructors, the setters or readFrom, and go out through the getters,
 * writeTo or display. writeTo and readFrom pair every field with the same tag, 0 through 9, so
 * readFrom rebuilds a struct written by writeTo field for field. equals and hashCode both span all
 * ten fields.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class NoticeAudioPkTeamEvent extends JceStruct implements Cloneable {

   	/**
   	 * Every field is public and also wrapped by a getter and setter, so both paths read and write
   	 * the same storage, and each field starts at 0.
   	 */
   	public int iEvent = 0;
   	public long lUId = 0;
   	public long lRoomId = 0;
   	public long lPkId = 0;
   	public int iRedTeamNum = 0;
   	public int iBlueTeamNum = 0;
   	public long iOptUid = 0;
   	public int iTeam = 0;
   	public int iStatus = 0;
   	public int iWinner = 0;
    /**
     * Passes each field's own initial value back to its setter, so a default-built struct stays
     * all zeros.
     */
    public NoticeAudioPkTeamEvent() {
    	setIEvent(iEvent);
    	setLUId(lUId);
    	setLRoomId(lRoomId);
    	setLPkId(lPkId);
    	setIRedTeamNum(iRedTeamNum);
    	setIBlueTeamNum(iBlueTeamNum);
    	setIOptUid(iOptUid);
    	setITeam(iTeam);
    	setIStatus(iStatus);
    	setIWinner(iWinner);
    }
	    
    /**
     * Arguments follow tag order 0 to 9, and several neighbours share a type. Swapping two of them
     * still compiles and quietly puts values in the wrong fields.
     */
    public NoticeAudioPkTeamEvent(int iEvent, long lUId, long lRoomId, long lPkId, int iRedTeamNum, int iBlueTeamNum, long iOptUid, int iTeam, int iStatus, int iWinner) {
    	setIEvent(iEvent);
    	setLUId(lUId);
    	setLRoomId(lRoomId);
    	setLPkId(lPkId);
    	setIRedTeamNum(iRedTeamNum);
    	setIBlueTeamNum(iBlueTeamNum);
    	setIOptUid(iOptUid);
    	setITeam(iTeam);
    	setIStatus(iStatus);
    	setIWinner(iWinner);
    }

    public int getIEvent() {
        return iEvent;
    }

    public void setIEvent(int iEvent) {
        this.iEvent = iEvent;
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
    
    public int getIRedTeamNum() {
        return iRedTeamNum;
    }

    public void setIRedTeamNum(int iRedTeamNum) {
        this.iRedTeamNum = iRedTeamNum;
    }
    
    public int getIBlueTeamNum() {
        return iBlueTeamNum;
    }

    public void setIBlueTeamNum(int iBlueTeamNum) {
        this.iBlueTeamNum = iBlueTeamNum;
    }
    
    public long getIOptUid() {
        return iOptUid;
    }

    public void setIOptUid(long iOptUid) {
        this.iOptUid = iOptUid;
    }
    
    public int getITeam() {
        return iTeam;
    }

    public void setITeam(int iTeam) {
        this.iTeam = iTeam;
    }
    
    public int getIStatus() {
        return iStatus;
    }

    public void setIStatus(int iStatus) {
        this.iStatus = iStatus;
    }
    
    public int getIWinner() {
        return iWinner;
    }

    public void setIWinner(int iWinner) {
        this.iWinner = iWinner;
    }
    
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Requires the exact runtime class, so an instance of a subclass never equals an instance
        // of this class, even when every field matches.
        if (null == o || getClass() != o.getClass()) {
            return false;
        }

        NoticeAudioPkTeamEvent other = (NoticeAudioPkTeamEvent) o;

        // Compares the fields in tag order and stops at the first mismatch; the closing true only
        // lets each line end with the same operator.
        return (
                JceUtil.equals(this.iEvent, other.iEvent) && 
                JceUtil.equals(this.lUId, other.lUId) && 
                JceUtil.equals(this.lRoomId, other.lRoomId) && 
                JceUtil.equals(this.lPkId, other.lPkId) && 
                JceUtil.equals(this.iRedTeamNum, other.iRedTeamNum) && 
                JceUtil.equals(this.iBlueTeamNum, other.iBlueTeamNum) && 
                JceUtil.equals(this.iOptUid, other.iOptUid) && 
                JceUtil.equals(this.iTeam, other.iTeam) && 
                JceUtil.equals(this.iStatus, other.iStatus) && 
                JceUtil.equals(this.iWinner, other.iWinner) && 
                true);
    }

    public int hashCode() {
        // Arrays.hashCode starts at 1 and computes 31 * result + element for each per-field hash;
        // for two entries a and b that gives 31 * (31 + a) + b. A field added to equals must be
        // added here too, so that equal structs keep equal hashes.
        return Arrays.hashCode(new int[] {
                JceUtil.hashCode(this.iEvent), 
                JceUtil.hashCode(this.lUId), 
                JceUtil.hashCode(this.lRoomId), 
                JceUtil.hashCode(this.lPkId), 
                JceUtil.hashCode(this.iRedTeamNum), 
                JceUtil.hashCode(this.iBlueTeamNum), 
                JceUtil.hashCode(this.iOptUid), 
                JceUtil.hashCode(this.iTeam), 
                JceUtil.hashCode(this.iStatus), 
                JceUtil.hashCode(this.iWinner), 
        });
    }

    public Object clone() {
        Object o = null;
        try {
            // Object.clone copies the fields one for one, and all ten are primitives, so the copy
            // shares no mutable state with the source.
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        // The tag numbers identify each field on the wire. They must match readFrom and any peer
        // that decodes this struct, so renumbering or reusing a tag breaks decoding.
        _os.write(iEvent, 0);
        _os.write(lUId, 1);
        _os.write(lRoomId, 2);
        _os.write(lPkId, 3);
        _os.write(iRedTeamNum, 4);
        _os.write(iBlueTeamNum, 5);
        _os.write(iOptUid, 6);
        _os.write(iTeam, 7);
        _os.write(iStatus, 8);
        _os.write(iWinner, 9);
    }

    public void readFrom(JceInputStream _is) {
        // Each read gets the field's current value as its fallback and false as the required flag,
        // so a tag missing from the stream leaves that field as it was instead of failing.
        this.setIEvent(_is.read(iEvent, 0, false));
        this.setLUId(_is.read(lUId, 1, false));
        this.setLRoomId(_is.read(lRoomId, 2, false));
        this.setLPkId(_is.read(lPkId, 3, false));
        this.setIRedTeamNum(_is.read(iRedTeamNum, 4, false));
        this.setIBlueTeamNum(_is.read(iBlueTeamNum, 5, false));
        this.setIOptUid(_is.read(iOptUid, 6, false));
        this.setITeam(_is.read(iTeam, 7, false));
        this.setIStatus(_is.read(iStatus, 8, false));
        this.setIWinner(_is.read(iWinner, 9, false));
    }

    public void display(StringBuilder _os, int _level) {
        // Labels each value with its field name in tag order, at the nesting depth given by
        // _level.
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(iEvent, "iEvent");
        _ds.display(lUId, "lUId");
        _ds.display(lRoomId, "lRoomId");
        _ds.display(lPkId, "lPkId");
        _ds.display(iRedTeamNum, "iRedTeamNum");
        _ds.display(iBlueTeamNum, "iBlueTeamNum");
        _ds.display(iOptUid, "iOptUid");
        _ds.display(iTeam, "iTeam");
        _ds.display(iStatus, "iStatus");
        _ds.display(iWinner, "iWinner");
    }


	public String className() { 
		// Returns the name without the package prefix that fullClassName includes.
		return "Show.NoticeAudioPkTeamEvent";
	}
	
	public String fullClassName() {
		return "com.duowan.Show.NoticeAudioPkTeamEvent";
	}
}
