/*
 * Holds a status code and message from a service call, serialized as JCE tags 0 (int iStatus) and
 * 1 (String sMsg). Both tags are optional when read back, and equals compares exactly these two
 * fields.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

// 用户信息服务接口响应包
public final class UserInfoStatusRsp extends JceStruct implements Cloneable {

	public int iStatus = 0;

	public String sMsg = "";

	/**
	 * Re-applies the declared defaults, leaving iStatus 0 and sMsg empty.
	 */
	public UserInfoStatusRsp() {
		setIStatus(this.iStatus);
		setSMsg(this.sMsg);
	}

	public UserInfoStatusRsp(int iStatus, String sMsg) {
		setIStatus(iStatus);
		setSMsg(sMsg);
	}

	public int getIStatus() {
		return iStatus;
	}

	public void setIStatus(int iStatus) {
		this.iStatus = iStatus;
	}

	public String getSMsg() {
		return sMsg;
	}

	public void setSMsg(String sMsg) {
		this.sMsg = sMsg;
	}

	/**
	 * The getClass test means only exact UserInfoStatusRsp instances can compare equal, and both
	 * fields must then match under JceUtil.equals.
	 */
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (null == o || getClass() != o.getClass()) {
			return false;
		}

		UserInfoStatusRsp t = (UserInfoStatusRsp) o;
		return (JceUtil.equals(this.iStatus, t.iStatus))
				&& (JceUtil.equals(this.sMsg, t.sMsg));
	}

	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
		}
		return o;
	}

	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.iStatus, 0);
		// A null sMsg is skipped, so tag 1 is absent on the wire, while an empty string is still
		// written.
		if (null != this.sMsg) {
			_os.write(this.sMsg, 1);
		}
	}

	public void readFrom(JceInputStream _is) {
		setIStatus(_is.read(this.iStatus, 0, false));

		// readString takes no fallback value, so sMsg is set to whatever the stream yields for tag
		// 1.
		setSMsg(_is.readString(1, false));
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.iStatus, "iStatus");
		_ds.display(this.sMsg, "sMsg");
	}

	public String className() {
		return "Show.UserInfoStatusRsp";
	}

	public String fullClassName() {
		return "com.duowan.Show.UserInfoStatusRsp";
	}
}
