/*
 * Holds a request to audit one comment: a user identity, the comment id, a second id lMomId and an
 * audit status. These are packed as JCE struct fields under tags 0 to 3. writeTo and readFrom use
 * the same tag per field, so a value written under tag 1 is read back into lComId. display prints
 * the four fields by name.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

// 审核用户评论请求包
public final class AuditCommentReq extends JceStruct implements Cloneable {

	/**
	 * Identity of the requesting user; it may stay null, in which case writeTo leaves tag 0 out of
	 * the stream.
	 */
	public UserId tId = null;

	public void setTId(UserId value) {
		this.tId = value;
	}

	public UserId getTId() {
		return this.tId;
	}

	// 评论id
	public long lComId = 0;

	public void setLComId(long value) {
		this.lComId = value;
	}

	public long getLComId() {
		return this.lComId;
	}

	public long lMomId = 0;

	public void setLMomId(long value) {
		this.lMomId = value;
	}

	public long getLMomId() {
		return this.lMomId;
	}

	// 审核状态
	public int iStatus = 0;

	public void setIStatus(int value) {
		this.iStatus = value;
	}

	public int getIStatus() {
		return this.iStatus;
	}

	/**
	 * Passes each field's declared default back through its setter, so a new instance starts with
	 * tId null and the three numbers at zero.
	 */
	public AuditCommentReq() {
		setTId(this.tId);
		setLComId(this.lComId);
		setLMomId(this.lMomId);
		setIStatus(this.iStatus);
	}

	public AuditCommentReq(UserId tId, long lComId, long lMomId, int iStatus) {
		setTId(tId);
		setLComId(lComId);
		setLMomId(lMomId);
		setIStatus(iStatus);
	}

	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;
		AuditCommentReq t = (AuditCommentReq) o;
		return (JceUtil.equals(this.tId, t.tId)
				&& JceUtil.equals(this.lComId, t.lComId)
				&& JceUtil.equals(this.lMomId, t.lMomId) && JceUtil.equals(
					this.iStatus, t.iStatus));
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
	 * Fields are written in ascending tag order; the three numeric fields are always written, even
	 * when zero.
	 */
	public void writeTo(JceOutputStream _os) {
		if (null != this.tId) {
			_os.write(this.tId, 0);
		}
		_os.write(this.lComId, 1);
		_os.write(this.lMomId, 2);
		_os.write(this.iStatus, 3);
	}

	/**
	 * Shared by every instance and created on the first readFrom; it is only passed as the type
	 * template for reading tag 0.
	 */
	static UserId cache_tId;

	public void readFrom(JceInputStream _is) {
		if (cache_tId == null) {
			cache_tId = new UserId();
		}
		setTId((UserId) _is.read(cache_tId, 0, false));
		// Every read is optional, and the current field value is passed in as the value to return
		// when the tag is missing.
		setLComId(_is.read(this.lComId, 1, false));
		setLMomId(_is.read(this.lMomId, 2, false));
		setIStatus(_is.read(this.iStatus, 3, false));
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.tId, "tId");
		_ds.display(this.lComId, "lComId");
		_ds.display(this.lMomId, "lMomId");
		_ds.display(this.iStatus, "iStatus");
	}

	public String className() {
		return "Show.AuditCommentReq";
	}

	public String fullClassName() {
		return "com.duowan.Show.AuditCommentReq";
	}

}
