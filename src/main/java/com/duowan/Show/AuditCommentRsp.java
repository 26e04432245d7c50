/*
 * Carries the reply to a comment audit: a return code under tag 0 and a message under tag 1. These
 * are serialized with writeTo, rebuilt with readFrom and printed with display under the same field
 * names.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

// 审核用户评论返回包
public final class AuditCommentRsp extends JceStruct implements Cloneable {

	// 返回值
	public int iRet = 0;

	public void setIRet(int value) {
		this.iRet = value;
	}

	public int getIRet() {
		return this.iRet;
	}

	// 提示信息
	public String sMsg = "";

	public void setSMsg(String value) {
		this.sMsg = value;
	}

	public String getSMsg() {
		return this.sMsg;
	}

	/**
	 * Re-applies the declared defaults through the setters, so a new reply starts with iRet 0 and
	 * an empty sMsg.
	 */
	public AuditCommentRsp() {
		setIRet(this.iRet);
		setSMsg(this.sMsg);
	}

	public AuditCommentRsp(int iRet, String sMsg) {
		setIRet(iRet);
		setSMsg(sMsg);
	}

	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;
		AuditCommentRsp t = (AuditCommentRsp) o;
		return (JceUtil.equals(this.iRet, t.iRet) && JceUtil.equals(this.sMsg,
				t.sMsg));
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
	 * iRet is always written, while sMsg is skipped when null, so a reply with a null message
	 * carries only tag 0.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(this.iRet, 0);
		if (null != this.sMsg) {
			_os.write(this.sMsg, 1);
		}
	}

	public void readFrom(JceInputStream _is) {
		setIRet(_is.read(this.iRet, 0, false));
		// Tag 1 is read as optional, so a reply encoded without a message is still accepted.
		setSMsg(_is.readString(1, false));
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.iRet, "iRet");
		_ds.display(this.sMsg, "sMsg");
	}

	public String className() {
		return "Show.AuditCommentRsp";
	}

	public String fullClassName() {
		return "com.duowan.Show.AuditCommentRsp";
	}

}
