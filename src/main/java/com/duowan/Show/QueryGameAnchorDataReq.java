/*
 * Carries a single user identity as the request for game anchor data, encoded with the JCE tag
 * scheme. writeTo puts tId at tag 0 when it is set, and readFrom decodes it back using a shared
 * prototype instance. Equality, hashing and display all work over that one field.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class QueryGameAnchorDataReq extends JceStruct implements Cloneable {

	/**
	 * Prototype shared by all instances and created on the first readFrom call; it tells the
	 * stream which struct type to decode at tag 0.
	 */
	static UserId cache_tId = null;

	/**
	 * 用户UID
	 */
	public UserId tId;

	public QueryGameAnchorDataReq() {
		this.setTId(null);
	}

	public QueryGameAnchorDataReq(UserId tId) {
		this.setTId(tId);
	}

	public UserId getTId() {
		return this.tId;
	}

	public void setTId(UserId tId) {
		this.tId = tId;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		QueryGameAnchorDataReq t = (QueryGameAnchorDataReq) o;
		return (
				JceUtil.equals(this.tId, t.tId)
		);
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(new int[]{
				JceUtil.hashCode(this.tId)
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
		// A null tId writes nothing, so a reader sees tag 0 as absent.
		if (this.tId != null) {
			_os.write(this.tId, 0);
		}
	}

	@Override
	public void readFrom(JceInputStream _is) {
		if (cache_tId == null) {
			cache_tId = new UserId();
		}
		this.setTId((UserId) _is.read(cache_tId, 0, false));
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.tId, "tId");
	}

	public String className() {
		return "Show.QueryGameAnchorDataReq";
	}

	public String fullClassName() {
		return "com.duowan.Show.QueryGameAnchorDataReq";
	}
}
