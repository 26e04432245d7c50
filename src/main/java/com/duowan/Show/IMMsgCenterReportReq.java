/*
 * Holds a report as a JCE struct: the reporter's UserId, the reported uid, a text and an int type,
 * under tags 0 to 3. writeTo omits the two object fields when they are null but always writes the
 * long and the int. readFrom reads every tag as optional and decodes tag 0 through a static UserId
 * template shared by all instances. Both methods must use the same tag numbers, because decoding
 * matches fields by tag, not by order.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class IMMsgCenterReportReq extends JceStruct implements Cloneable {

	public UserId tId = null;

	/** 被举报的人的uid */
	public long lReportedUid = 0L;

	public String sContent = "";

	public int iType = 0;

	public IMMsgCenterReportReq() {
		setTId(this.tId);
		setLReportedUid(this.lReportedUid);
		setSContent(this.sContent);
		setIType(this.iType);
	}

	/**
	 * No type argument is taken, so iType is set to its own current value, which is 0 here;
	 * callers need setIType for any other type.
	 */
	public IMMsgCenterReportReq(UserId tId, long lReportedUid, String sContent) {
		setTId(tId);
		setLReportedUid(lReportedUid);
		setSContent(sContent);
		setIType(this.iType);
	}

	public UserId getTId() {
		return tId;
	}

	public void setTId(UserId tId) {
		this.tId = tId;
	}

	public long getLReportedUid() {
		return lReportedUid;
	}

	public void setLReportedUid(long lReportedUid) {
		this.lReportedUid = lReportedUid;
	}

	public String getSContent() {
		return sContent;
	}

	public void setSContent(String sContent) {
		this.sContent = sContent;
	}

	public int getIType() {
		return iType;
	}

	public void setIType(int iType) {
		this.iType = iType;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		IMMsgCenterReportReq msg = (IMMsgCenterReportReq) o;
		return (JceUtil.equals(this.tId, msg.tId))
				&& (JceUtil.equals(this.lReportedUid, msg.lReportedUid))
				&& (JceUtil.equals(this.sContent, msg.sContent))
				&& (JceUtil.equals(this.iType, msg.iType));
	}

	/**
	 * Every instance hashes to 0, and each call prints a stack trace.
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
	 * Shallow copy: the clone refers to the same UserId and String.
	 */
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
		}
		return o;
	}

	public void writeTo(JceOutputStream _os) {
		if (null != this.tId) {
			_os.write(this.tId, 0);
		}
		_os.write(this.lReportedUid, 1);
		// A null sContent writes nothing for tag 2.
		if (null != this.sContent) {
			_os.write(this.sContent, 2);
		}
		_os.write(this.iType, 3);
	}

	/**
	 * Shared template, built once on the first readFrom.
	 */
	static UserId cache_tId;

	public void readFrom(JceInputStream _is) {
		if (null == cache_tId) {
			cache_tId = new UserId();
		}
		setTId((UserId) _is.read(cache_tId, 0, false));
		setLReportedUid(_is.read(this.lReportedUid, 1, false));
		// The string read takes no default argument; tag 2 is read as optional.
		setSContent(_is.readString(2, false));
		// The current iType is the fallback when tag 3 is absent.
		setIType(_is.read(this.iType, 3, false));
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.tId, "tId");
		_ds.display(this.lReportedUid, "lReportedUid");
		_ds.display(this.sContent, "sContent");
		_ds.display(this.iType, "iType");
	}

	public String className() {
		return "Show.IMMsgCenterReportReq";
	}

	public String fullClassName() {
		return "com.duowan.Show.IMMsgCenterReportReq";
	}

}
