/*
 * Carries a request to set a user's signature text. Tag 0 holds the user's identity and tag 1
 * holds the signature. Fields pass through writeTo and readFrom in that tag order, and display
 * lists them under their field names. equals compares both fields with JceUtil, so two requests
 * match only when identity and text both match.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

//签名请求包
public final class AutographReq extends JceStruct implements Cloneable{

	/**
	 * User whose signature is being set; a null value is not written to the stream.
	 */
	public UserId tId = null;

	public void setTId(UserId value) {
		this.tId = value;
	}

	public UserId getTId() {
		return this.tId;
	}

	//签名内容
	public String sAutograph = "";

	public void setSAutograph(String value) {
		this.sAutograph = value;
	}

	public String getSAutograph() {
		return this.sAutograph;
	}

	/**
	 * Starts from the declared defaults: no identity and an empty signature string.
	 */
	public AutographReq() {
		setTId(this.tId);
		setSAutograph(this.sAutograph);
	}

	public AutographReq(UserId tId, String sAutograph) {
		setTId(tId);
		setSAutograph(sAutograph);
	}

	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;
		AutographReq t = (AutographReq) o;
		return (JceUtil.equals(this.tId, t.tId) && JceUtil.equals(
				this.sAutograph, t.sAutograph));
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
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
		}
		return o;
	}

	/**
	 * Each field is written only when non-null, so an empty string is still written under tag 1
	 * but a null one is not.
	 */
	public void writeTo(JceOutputStream _os) {
		if (null != this.tId) {
			_os.write(this.tId, 0);
		}
		if (null != this.sAutograph) {
			_os.write(this.sAutograph, 1);
		}
	}

	/**
	 * Static, so every instance reuses the same template; it is created only when first needed in
	 * readFrom.
	 */
	static UserId cache_tId;

	public void readFrom(JceInputStream _is) {
		if (cache_tId == null) {
			cache_tId = new UserId();
		}
		// Both tags are optional on read, so a stream carrying only the signature still yields an
		// object with its text set.
		setTId((UserId) _is.read(cache_tId, 0, false));
		setSAutograph(_is.readString(1, false));
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.tId, "tId");
		_ds.display(this.sAutograph, "sAutograph");
	}

	public String className() {
		return "Show.AutographReq";
	}

	public String fullClassName() {
		return "com.duowan.Show.AutographReq";
	}

}
