/*
 * Batch request that pairs an anchor id with a list of user identities. writeTo sends the id at
 * tag 0, and the list at tag 1 when it is non-null. readFrom reads both back as optional tags,
 * using a static one-element list to tell the stream the element type. equals and hashCode combine
 * both fields.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class QueryIsNewAudienceBatchReq extends JceStruct implements Cloneable {

	/**
	 * Shared template list built on the first decode; its single UserId element only marks the
	 * element type.
	 */
	static ArrayList<UserId> cache_vUserId = null;

	/**
	 * 主播Uid
	 */
	public long lAnchorUid;
	/**
	 * 用户列表集合
	 */
	public ArrayList<UserId> vUserId;

	/**
	 * The list starts null, which writeTo treats as absent.
	 */
	public QueryIsNewAudienceBatchReq() {
		this.setLAnchorUid(0L);
		this.setVUserId(null);
	}

	public QueryIsNewAudienceBatchReq(long lAnchorUid, ArrayList<UserId> vUserId) {
		this.setLAnchorUid(lAnchorUid);
		this.setVUserId(vUserId);
	}

	public long getLAnchorUid() {
		return this.lAnchorUid;
	}

	public void setLAnchorUid(long lAnchorUid) {
		this.lAnchorUid = lAnchorUid;
	}

	public ArrayList<UserId> getVUserId() {
		return this.vUserId;
	}

	public void setVUserId(ArrayList<UserId> vUserId) {
		this.vUserId = vUserId;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		QueryIsNewAudienceBatchReq t = (QueryIsNewAudienceBatchReq) o;
		return (
				JceUtil.equals(this.lAnchorUid, t.lAnchorUid) &&
						JceUtil.equals(this.vUserId, t.vUserId)
		);
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(new int[]{
				JceUtil.hashCode(this.lAnchorUid),
				JceUtil.hashCode(this.vUserId)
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
		_os.write(this.lAnchorUid, 0);
		if (this.vUserId != null) {
			_os.write(this.vUserId, 1);
		}
	}

	@Override
	public void readFrom(JceInputStream _is) {
		this.setLAnchorUid(_is.read(this.lAnchorUid, 0, false));
		// Built once and reused by every instance; the element added here tells the reader that
		// tag 1 holds UserId structs.
		if (cache_vUserId == null) {
			cache_vUserId = new ArrayList<>();
			UserId tmp0 = new UserId();
			cache_vUserId.add(tmp0);
		}
		// The decoded list replaces the vUserId reference as a whole.
		this.setVUserId(_is.read(cache_vUserId, 1, false));
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.lAnchorUid, "lAnchorUid");
		_ds.display(this.vUserId, "vUserId");
	}

	public String className() {
		return "Show.QueryIsNewAudienceBatchReq";
	}

	public String fullClassName() {
		return "com.duowan.Show.QueryIsNewAudienceBatchReq";
	}
}
