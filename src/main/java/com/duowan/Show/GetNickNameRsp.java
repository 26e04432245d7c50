/*
 * Wraps a single String, sNickName, as a JCE struct under tag 0; it starts as the empty string,
 * and equality and hashing use only that field.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class GetNickNameRsp extends JceStruct implements Cloneable {

	public String sNickName = "";

	public GetNickNameRsp() {
		setSNickName(sNickName);
	}

	/**
	 * Stores the argument as given, including null, which writeTo then skips.
	 */
	public GetNickNameRsp(String sNickName) {
		setSNickName(sNickName);
	}

	public String getSNickName() {
		return sNickName;
	}

	public void setSNickName(String sNickName) {
		this.sNickName = sNickName;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (null == obj || getClass() != obj.getClass())
			return false;
		GetNickNameRsp other = (GetNickNameRsp) obj;
		return JceUtil.equals(this.sNickName, other.sNickName);
	}

	@Override
	public int hashCode() {
		// For a single element h, Arrays.hashCode gives 31 + h.
		return Arrays.hashCode(new int[] { JceUtil.hashCode(sNickName) });
	}

	@Override
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
		}
		return o;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		// Only null is skipped, so an empty name is still written under tag 0.
		if (sNickName != null) {
			_os.write(sNickName, 0);
		}
	}

	@Override
	public void readFrom(JceInputStream _is) {
		// Unlike the primitive reads, no current value is passed in, so the field is replaced by
		// whatever readString returns for tag 0.
		setSNickName(_is.readString(0, false));
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(sNickName, "sNickName");
	}

	public String className() {
		return "Show.GetNickNameRsp";
	}

	public String fullClassName() {
		return "com.duowan.Show.GetNickNameRsp";
	}
}
