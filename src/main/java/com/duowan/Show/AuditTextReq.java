/*
 * Carries a text sample to be checked, together with the identity of the user who submitted it.
 * Tag 0 holds the identity and tag 1 holds the text. writeTo skips any field that is null, and
 * readFrom treats both tags as optional, so either may be absent on the wire.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

// 文字鉴定请求包
public final class AuditTextReq extends JceStruct implements Cloneable {

	/**
	 * Submitting user; left null when unknown, and then not written at all.
	 */
	public UserId tId = null;

	public void setTId(UserId value) {
		this.tId = value;
	}

	public UserId getTId() {
		return this.tId;
	}

	// 文字信息
	public String sText = "";

	public void setSText(String value) {
		this.sText = value;
	}

	public String getSText() {
		return this.sText;
	}

	/**
	 * Re-applies the defaults through the setters: tId null and sText empty.
	 */
	public AuditTextReq() {
		setTId(this.tId);
		setSText(this.sText);
	}

	public AuditTextReq(UserId tId, String sText) {
		setTId(tId);
		setSText(sText);
	}

	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;
		AuditTextReq t = (AuditTextReq) o;
		return (JceUtil.equals(this.tId, t.tId) && JceUtil.equals(this.sText,
				t.sText));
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
	 * Both fields are null-checked, so an instance with sText set to null writes only tag 0, or
	 * nothing at all if tId is null too.
	 */
	public void writeTo(JceOutputStream _os) {
		if (null != this.tId) {
			_os.write(this.tId, 0);
		}
		if (null != this.sText) {
			_os.write(this.sText, 1);
		}
	}

	/**
	 * One template shared by all instances, created lazily on the first readFrom and passed only
	 * as the type for decoding tag 0.
	 */
	static UserId cache_tId;

	public void readFrom(JceInputStream _is) {
		if (cache_tId == null) {
			cache_tId = new UserId();
		}
		setTId((UserId) _is.read(cache_tId, 0, false));
		// Tag 1 is decoded as a string and is optional, so a request without text is still read.
		setSText(_is.readString(1, false));
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.tId, "tId");
		_ds.display(this.sText, "sText");
	}

	public String className() {
		return "Show.AuditTextReq";
	}

	public String fullClassName() {
		return "com.duowan.Show.AuditTextReq";
	}

}
