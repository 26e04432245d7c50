/*
 * Replies to a follow request with a status code and a message, written and read as JCE tags 0 and
 * 1.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * 关注主播的回应
 */
public class DoDeviceFollowRsp extends JceStruct implements Cloneable {

	/**
	 * 状态
	 */
	public int iStatus = 0;

	/**
	 * 提示信息
	 */
	public String sMsg = "";

	/**
	 * Starts with status 0 and an empty message, both reassigned through the setters.
	 */
	public DoDeviceFollowRsp() {
		setIStatus(iStatus);
		setSMsg(sMsg);
	}

	public DoDeviceFollowRsp(int iStatus, String sMsg) {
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

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		DoDeviceFollowRsp that = (DoDeviceFollowRsp) o;

		if (!JceUtil.equals(iStatus, that.iStatus)) return false;
		if (!JceUtil.equals(sMsg, that.sMsg)) return false;

		return true;
	}

	@Override
	public int hashCode() {
		// Mixes the status and message hashes so that it agrees with equals.
		return Arrays.hashCode(new int[]{JceUtil.hashCode(iStatus), JceUtil.hashCode(sMsg)});
	}

	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
		}
		return o;
	}

	/**
	 * The status is always written. The message is written whenever it is not null, so an empty
	 * string still goes out.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(iStatus, 0);
		if (null != sMsg) {
			_os.write(sMsg, 1);
		}
	}

	/**
	 * Strings need no prototype object, so tag 1 is decoded directly with readString.
	 */
	public void readFrom(JceInputStream _is) {
		this.setIStatus(_is.read(iStatus, 0, false));
		this.setSMsg(_is.readString(1, false));
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(iStatus, "iStatus");
		_ds.display(sMsg, "sMsg");
	}

	public String className() {
		return "Show.DoDeviceFollowRsp";
	}

	public String fullClassName() {
		return "com.duowan.Show.DoDeviceFollowRsp";
	}

}
