/*
 * Holds the data sent when a user goes up to the mic in a room: room id, user id, name, image URL,
 * sex code and country. It converts that data to and from the Jce tagged binary format. writeTo
 * and readFrom share tag numbers 0, 1, 3, 4, 5 and 6, leaving tag 2 unused. The first five fields
 * and tags match ReportUserJoinedReq, with the country added at tag 6.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

/*
 *用户上麦
 */
public final class ReportUserUpMcReq extends JceStruct implements Cloneable
{
	public long lRoomId = 0L;

	public long lUid = 0L;

	public String sName = "";

	public String sImageUrl = "";

	public int iSex = 0;

	public String sCountry = "";


	/**
	 * Routes each initializer value through its setter, leaving 0 and empty strings.
	 */
	public ReportUserUpMcReq() {
		setLRoomId(this.lRoomId);
		setLUid(this.lUid);
		setSName(this.sName);
		setSImageUrl(this.sImageUrl);
		setISex(this.iSex);
		setSCountry(this.sCountry);
	}
	public ReportUserUpMcReq(long lRoomId, long lUid, String sName, String sImageUrl, int iSex, String sCountry) {
		setLRoomId(lRoomId);
		setLUid(lUid);
		setSName(sName);
		setSImageUrl(sImageUrl);
		setISex(iSex);
		setSCountry(sCountry);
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
	public String getSCountry() {
		return this.sCountry;
	}
	public void setSCountry( String sCountry) {
		this.sCountry = sCountry;
	}
        
	/**
	 * Requires the exact same class, then compares all six fields with JceUtil.equals and stops at
	 * the first mismatch.
	 */
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null) return false;
		if (getClass() != o.getClass()) return false;
		ReportUserUpMcReq t = (ReportUserUpMcReq) o;
		return (JceUtil.equals(this.lRoomId, t.lRoomId))
		&& (JceUtil.equals(this.lUid, t.lUid))
		&& (JceUtil.equals(this.sName, t.sName))
		&& (JceUtil.equals(this.sImageUrl, t.sImageUrl))
		&& (JceUtil.equals(this.iSex, t.iSex))
		&& (JceUtil.equals(this.sCountry, t.sCountry));
	}

	/**
	 * Every call prints a stack trace to standard error and returns 0, so the fields play no part
	 * in the result.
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
	 * Returns the result of super.clone(), or null if CloneNotSupportedException is thrown.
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

        
	/**
	 * Longs and the int are always written; each string is written only when it is non-null.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(this.lRoomId, 0);
		_os.write(this.lUid, 1);
		// A null name, image URL or country is dropped from the output instead of being written as
		// an empty value.
		if (null != this.sName) {
			_os.write(this.sName, 3);
		}
		if (null != this.sImageUrl) {
			_os.write(this.sImageUrl, 4);
		}
		_os.write(this.iSex, 5);
		if (null != this.sCountry) {
			_os.write(this.sCountry, 6);
		}

	}

	/**
	 * Reads tags in the same order and numbering as writeTo; each call passes false, marking the
	 * field as not required.
	 */
	public void readFrom(JceInputStream _is) {
		this.setLRoomId( _is.read(this.lRoomId, 0, false));
		this.setLUid( _is.read(this.lUid, 1, false));
		this.setSName( _is.readString(3, false));
		this.setSImageUrl( _is.readString(4, false));
		this.setISex( _is.read(this.iSex, 5, false));
		// Country comes from tag 6, the one tag this class adds beyond ReportUserJoinedReq.
		this.setSCountry( _is.readString(6, false));

	}

	/**
	 * Writes each of the six fields with its name into the builder at the given indent level.
	 */
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.lRoomId, "lRoomId");
		_ds.display(this.lUid, "lUid");
		_ds.display(this.sName, "sName");
		_ds.display(this.sImageUrl, "sImageUrl");
		_ds.display(this.iSex, "iSex");
		_ds.display(this.sCountry, "sCountry");
	}
  	public String className() {
		 return "Show.ReportUserUpMcReq";
	}
	public String fullClassName() {
		 return "com.duowan.Show.ReportUserUpMcReq";
	}
}
