/*
 * Wraps a single long, lAnchorId, as a JCE struct under tag 0, with equality and a hash built from
 * that one field.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class GetNickNameReq extends JceStruct implements Cloneable {

	public long lAnchorId = 0;

	/**
	 * Keeps lAnchorId at 0.
	 */
	public GetNickNameReq() {
		setLAnchorId(lAnchorId);
	}

	public GetNickNameReq(long lAnchorId) {
		setLAnchorId(lAnchorId);
	}

	public long getLAnchorId() {
		return lAnchorId;
	}

	public void setLAnchorId(long lAnchorId) {
		this.lAnchorId = lAnchorId;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (null == obj || getClass() != obj.getClass())
			return false;
		GetNickNameReq other = (GetNickNameReq) obj;
		return JceUtil.equals(lAnchorId, other.lAnchorId);
	}

	@Override
	public int hashCode() {
		// For a single element h, Arrays.hashCode gives 31*1 + h, so the result is JceUtil's hash
		// of lAnchorId plus 31.
		return Arrays.hashCode(new int[] { JceUtil.hashCode(lAnchorId) });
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
		// The long is always written, even when it is 0.
		_os.write(lAnchorId, 0);
	}

	@Override
	public void readFrom(JceInputStream _is) {
		// Optional read: an absent tag 0 leaves lAnchorId at its current value.
		setLAnchorId(_is.read(lAnchorId, 0, false));
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(lAnchorId, "lAnchorId");
	}

	public String className() {
		return "Show.GetNickNameReq";
	}

	public String fullClassName() {
		return "com.duowan.Show.GetNickNameReq";
	}
}
