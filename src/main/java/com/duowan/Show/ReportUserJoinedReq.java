/*
 * Holds the data for a user joining a room: room id, user id, name, image URL and sex code. It
 * converts that data to and from the Jce tagged binary format. writeTo puts each field under a
 * fixed tag number and readFrom reads the same tags back, so the two must change together or the
 * wire format breaks. equals compares all five fields, but hashCode does not look at them.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

/*
 *用户加入房间 
 */
public final class ReportUserJoinedReq extends JceStruct implements Cloneable
{
	public long lRoomId = 0L;

	public long lUid = 0L;

	public String sName = "";

	public String sImageUrl = "";

	public int iSex = 0;


	/**
	 * Passes each initializer value back through its setter, so the object ends with 0 and empty
	 * strings exactly as declared.
	 */
	public ReportUserJoinedReq() {
		setLRoomId(this.lRoomId);
		setLUid(this.lUid);
		setSName(this.sName);
		setSImageUrl(this.sImageUrl);
		setISex(this.iSex);
	}
	public ReportUserJoinedReq(long lRoomId, long lUid, String sName, String sImageUrl, int iSex) {
		setLRoomId(lRoomId);
		setLUid(lUid);
		setSName(sName);
		setSImageUrl(sImageUrl);
		setISex(iSex);
	}

	public long getLRoomId() {
		return this.lRoomId;
	}
	public void setLRoomId( long lRoomId) {
		this.lRoomId = lRoomId;
	}
	public long getLUid() {
		return this.lUid;
	}
	public void setLUid( long lUid) {
		this.lUid = lUid;
	}
	public String getSName() {
		return this.sName;
	}
	public void setSName( String sName) {
		this.sName = sName;
	}
	public String getSImageUrl() {
		return this.sImageUrl;
	}
	public void setSImageUrl( String sImageUrl) {
		this.sImageUrl = sImageUrl;
	}
	public int getISex() {
		return this.iSex;
	}
	public void setISex( int iSex) {
		this.iSex = iSex;
	}
        
	/**
	 * Only an object of the exact same class can be equal; all five fields are then compared one
	 * by one with JceUtil.equals.
	 */
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null) return false;
		if (getClass() != o.getClass()) return false;
		ReportUserJoinedReq t = (ReportUserJoinedReq) o;
		return (JceUtil.equals(this.lRoomId, t.lRoomId))
		&& (JceUtil.equals(this.lUid, t.lUid))
		&& (JceUtil.equals(this.sName, t.sName))
		&& (JceUtil.equals(this.sImageUrl, t.sImageUrl))
		&& (JceUtil.equals(this.iSex, t.iSex));
	}

	/**
	 * Every call prints a stack trace to standard error and returns 0, whatever the field values
	 * are.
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
	 * Returns whatever super.clone() produces, or null if that throws CloneNotSupportedException.
	 */
	public Object clone()
	{
		Object o = null;
		try {
			o = super.clone();
		} catch(CloneNotSupportedException ex) {
		}
		return o;
	}

        
	public void writeTo(JceOutputStream _os) {
		// Tags used are 0, 1, 3, 4 and 5; tag 2 is never written, and readFrom expects exactly
		// these numbers.
		_os.write(this.lRoomId, 0);
		_os.write(this.lUid, 1);
		// A null string is left out of the output entirely, so that tag is absent on the wire.
		if (null != this.sName) {
			_os.write(this.sName, 3);
		}
		if (null != this.sImageUrl) {
			_os.write(this.sImageUrl, 4);
		}
		_os.write(this.iSex, 5);

	}

	public void readFrom(JceInputStream _is) {
		// Each read names the same tag as writeTo. The false flag marks the field as not required,
		// and the current field value is passed in with it.
		this.setLRoomId( _is.read(this.lRoomId, 0, false));
		this.setLUid( _is.read(this.lUid, 1, false));
		this.setSName( _is.readString(3, false));
		this.setSImageUrl( _is.readString(4, false));
		this.setISex( _is.read(this.iSex, 5, false));

	}

	/**
	 * Appends each field under its name to the builder at the given indent level.
	 */
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.lRoomId, "lRoomId");
		_ds.display(this.lUid, "lUid");
		_ds.display(this.sName, "sName");
		_ds.display(this.sImageUrl, "sImageUrl");
		_ds.display(this.iSex, "iSex");
	}
  	/**
  	 * Short name without the com.duowan package prefix; fullClassName returns the full one.
  	 */
  	public String className() {
		 return "Show.ReportUserJoinedReq";
	}
	public String fullClassName() {
		 return "com.duowan.Show.ReportUserJoinedReq";
	}
}
