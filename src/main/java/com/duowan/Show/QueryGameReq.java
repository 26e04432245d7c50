/*
 * Request that names one anchor by numeric id, serialized as a single long under JCE tag 0;
 * readFrom reads the same tag back, and equality and hashing depend on that id alone.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class QueryGameReq extends JceStruct implements Cloneable {

	/**
	 * 主播的ID
	 */
	public long lAnchorId;

	/**
	 * Without an argument the id is 0, which writeTo still sends because a primitive has no null
	 * case.
	 */
	public QueryGameReq() {
		this.setLAnchorId(0L);
	}

	public QueryGameReq(long lAnchorId) {
		this.setLAnchorId(lAnchorId);
	}

	public long getLAnchorId() {
		return this.lAnchorId;
	}

	public void setLAnchorId(long lAnchorId) {
		this.lAnchorId = lAnchorId;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		QueryGameReq t = (QueryGameReq) o;
		return (
				JceUtil.equals(this.lAnchorId, t.lAnchorId)
		);
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(new int[]{
				JceUtil.hashCode(this.lAnchorId)
		});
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
		_os.write(this.lAnchorId, 0);
	}

	@Override
	public void readFrom(JceInputStream _is) {
		// The current id is passed as the default for tag 0, and the tag is marked optional so an
		// absent tag does not fail decoding.
		this.setLAnchorId(_is.read(this.lAnchorId, 0, false));
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.lAnchorId, "lAnchorId");
	}

	public String className() {
		return "Show.QueryGameReq";
	}

	public String fullClassName() {
		return "com.duowan.Show.QueryGameReq";
	}
}
