/*
 * Carries a room heartbeat reply made of a result code and a JSON text, encoded as JCE with iRet
 * under tag 0 and sJson under tag 1. equals compares both fields. hashCode always returns 0 after
 * printing a stack trace.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class RoomHeartBeatRsp extends JceStruct implements Cloneable {

	public int iRet = 0; // 返回状况
	public int getIRet() {
		return iRet;
	}
	public void setIRet(int iRet) {
		this.iRet = iRet;
	}

	public String sJson = ""; // Json格式
	public String getSJson() {
		return sJson;
	}
	public void setSJson(String sJson) {
		this.sJson = sJson;
	}

	public RoomHeartBeatRsp() {
		setIRet(this.iRet);
		setSJson(this.sJson);
	}
	public RoomHeartBeatRsp(int iRet, String sJson) {
		setIRet(iRet);
		setSJson(sJson);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		RoomHeartBeatRsp other = (RoomHeartBeatRsp) o;

		// Equal only when both the code and the JSON string match.
		return (JceUtil.equals(iRet, other.iRet) && JceUtil.equals(sJson,
				other.sJson));
	}

	@Override
	public int hashCode() {
		// Each call prints the stack trace of a locally caught exception and returns 0, so every
		// instance hashes alike.
		try {
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}

	@Override
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
		}
		return o;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		// iRet is always written, while sJson is written only when non-null.
		_os.write(this.iRet, 0);
		if (this.sJson != null) {
			_os.write(this.sJson, 1);
		}
	}

	@Override
	public void readFrom(JceInputStream _is) {
		// readString takes no fallback value, unlike the int read, which keeps the current iRet
		// when tag 0 is absent.
		setIRet(_is.read(this.iRet, 0, false));
		setSJson(_is.readString(1, false));
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(iRet, "iRet");
		_ds.display(sJson, "sJson");
	}

	public String className() {
		return "Show.RoomHeartBeatRsp";
	}
	public String fullClassName() {
		return "com.duowan.Show.RoomHeartBeatRsp";
	}

}
