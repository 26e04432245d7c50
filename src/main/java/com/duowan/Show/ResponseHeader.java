/*
 * Holds a response status made of an integer code and a message, encoded as JCE with iCode under
 * tag 0 and sMessage under tag 1. readFrom decodes the same tags, and equals and hashCode cover
 * both fields.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class ResponseHeader extends JceStruct implements Cloneable {

	static int cache_iCode;

	public int iCode = 0; // 返回码，0成功，其他值代表出错
	public int getICode() {
		return iCode;
	}
	public void setICode(int iCode) {
		this.iCode = iCode;
	}

	public String sMessage = ""; // 错误提示
	public String getSMessage() {
		return sMessage;
	}
	public void setSMessage(String sMessage) {
		this.sMessage = sMessage;
	}

	public ResponseHeader() {
		setICode(this.iCode);
		setSMessage(this.sMessage);
	}
	/**
	 * Stores both values unchecked; if sMessage is null, tag 1 is omitted when encoding.
	 */
	public ResponseHeader(int iCode, String sMessage) {
		setICode(iCode);
		setSMessage(sMessage);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		ResponseHeader other = (ResponseHeader) o;

		// Equal only when both the code and the message match.
		return (JceUtil.equals(iCode, other.iCode) && JceUtil.equals(sMessage,
				other.sMessage));
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(new int[] { JceUtil.hashCode(iCode),
				JceUtil.hashCode(sMessage) });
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
		// The code is always written, while a null message is skipped.
		_os.write(this.iCode, 0);
		if (this.sMessage != null) {
			_os.write(this.sMessage, 1);
		}
	}

	@Override
	public void readFrom(JceInputStream _is) {
		// A missing tag 0 leaves the current iCode, which is 0 on a new instance.
		setICode(_is.read(this.iCode, 0, false));
		setSMessage(_is.readString(1, false));
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(iCode, "iCode");
		_ds.display(sMessage, "sMessage");
	}

	public String className() {
		return "Show.ResponseHeader";
	}

	public String fullClassName() {
		return "com.duowan.Show.ResponseHeader";
	}
}
