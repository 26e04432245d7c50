/*
 * Carries a user id object and a location data object for a location report, and converts them to
 * and from the Jce tagged binary format under tags 0 and 1. Both fields start as null. writeTo
 * leaves out any null field, and readFrom reads each nested struct using a static template object
 * that the whole class shares.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

/*
 *    用户定位上报 
 */
public final class ReportUserLocationReq extends JceStruct implements Cloneable
{
	/**
	 *    定位用户id
	 */
	public UserId tId = null;

	/**
	 *    定位数据
	 */
	public LocationPos tLocPos = null;


	/**
	 * Both fields stay null after this constructor, so writeTo would emit nothing until they are
	 * set.
	 */
	public ReportUserLocationReq() {
		setTId(this.tId);
		setTLocPos(this.tLocPos);
	}
	public ReportUserLocationReq(UserId tId, LocationPos tLocPos) {
		setTId(tId);
		setTLocPos(tLocPos);
	}

	public UserId getTId() {
		return this.tId;
	}
	public void setTId( UserId tId) {
		this.tId = tId;
	}
	public LocationPos getTLocPos() {
		return this.tLocPos;
	}
	public void setTLocPos( LocationPos tLocPos) {
		this.tLocPos = tLocPos;
	}
        
	/**
	 * Compares the two nested objects with JceUtil.equals after requiring the exact same class.
	 */
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null) return false;
		if (getClass() != o.getClass()) return false;
		ReportUserLocationReq t = (ReportUserLocationReq) o;
		return (JceUtil.equals(this.tId, t.tId))
		&& (JceUtil.equals(this.tLocPos, t.tLocPos));
	}

	/**
	 * Each call prints a stack trace to standard error and returns 0.
	 */
	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}
        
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
		// A null field is omitted rather than written, so a reader sees that tag as absent.
		if (null != this.tId) {
			_os.write(this.tId, 0);
		}
		if (null != this.tLocPos) {
			_os.write(this.tLocPos, 1);
		}

	}

	/**
	 * Static templates handed to the reader. They are created on first use and then shared by
	 * every instance of this class.
	 */
	static UserId cache_tId;
	static LocationPos cache_tLocPos;

	public void readFrom(JceInputStream _is) {
		// Creates the template lazily before the first read of tag 0; tag 1 below follows the same
		// pattern.
		if(null == cache_tId)
		{
			cache_tId = new UserId();
		}
		// The reader's result is cast to UserId and stored through the setter.
		this.setTId( (UserId)_is.read(cache_tId, 0, false));
		if(null == cache_tLocPos)
		{
			cache_tLocPos = new LocationPos();
		}
		this.setTLocPos( (LocationPos)_is.read(cache_tLocPos, 1, false));

	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.tId, "tId");
		_ds.display(this.tLocPos, "tLocPos");
	}
  	public String className() {
		 return "Show.ReportUserLocationReq";
	}
	public String fullClassName() {
		 return "com.duowan.Show.ReportUserLocationReq";
	}
}
