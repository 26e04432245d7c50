/*
 * Asks to follow one or more anchors for a user from a given page, encoded as JCE tagged binary.
 * writeTo writes tId, the anchor id list and the page id under tags 0, 1 and 2. readFrom reads the
 * same tags using prototypes shared across instances. equals, hashCode and display use the same
 * fields.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 关注主播
 */
public class DoDeviceFollowReq extends JceStruct implements Cloneable {

	/**
	 * 用户ID
	 */
	public UserId tId = null;

	/**
	 * 主播ID列表
	 */
	public ArrayList<Long> lAnchorIds = null;

	/**
	 * 页面ID
	 */
	public int iTabId = 0;

	public DoDeviceFollowReq() {
		setTId(tId);
		setLAnchorIds(lAnchorIds);
		setITabId(iTabId);
	}

	public DoDeviceFollowReq(UserId tId, ArrayList<Long> lAnchorIds, int iTabId) {
		setTId(tId);
		setLAnchorIds(lAnchorIds);
		setITabId(iTabId);
	}

	public UserId getTId() {
		return tId;
	}

	public void setTId(UserId tId) {
		this.tId = tId;
	}

	public ArrayList<Long> getLAnchorIds() {
		return lAnchorIds;
	}

	public void setLAnchorIds(ArrayList<Long> lAnchorIds) {
		this.lAnchorIds = lAnchorIds;
	}

	public int getITabId() {
		return iTabId;
	}

	public void setITabId(int iTabId) {
		this.iTabId = iTabId;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		DoDeviceFollowReq that = (DoDeviceFollowReq) o;

		if (!JceUtil.equals(tId, that.tId)) return false;
		if (!JceUtil.equals(lAnchorIds, that.lAnchorIds)) return false;
		if (!JceUtil.equals(iTabId, that.iTabId)) return false;

		return true;
	}

	/**
	 * Built from the same three fields that equals compares, so equal requests hash alike.
	 */
	@Override
	public int hashCode() {
		return Arrays.hashCode(new int[]{JceUtil.hashCode(tId), JceUtil.hashCode(lAnchorIds), JceUtil.hashCode(iTabId)});
	}

	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
		}
		return o;
	}

	public void writeTo(JceOutputStream _os) {
		if (null != tId) {
			_os.write(tId, 0);
		}
		// A null anchor list is omitted from the stream. iTabId is always written, and it is 0 by
		// default.
		if (null != lAnchorIds) {
			_os.write(lAnchorIds, 1);
		}
		_os.write(iTabId, 2);
	}

	public void readFrom(JceInputStream _is) {
		if (null == cache_tId) {
			cache_tId = new UserId();
		}
		this.setTId((UserId) _is.read(cache_tId, 0, false));

		// The list prototype holds a sample 0L so the reader decodes Long elements. With erased
		// generics it has no other way to know.
		if (null == cache_lAnchorIds) {
			cache_lAnchorIds = new ArrayList<Long>();
			cache_lAnchorIds.add(0L);
		}
		this.setLAnchorIds(_is.read(cache_lAnchorIds, 1, false));
		this.setITabId(_is.read(iTabId, 2, false));
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(tId, "tId");
		_ds.display(lAnchorIds, "lAnchorIds");
		_ds.display(iTabId, "iTabId");
	}

	public String className() {
		return "Show.DoDeviceFollowReq";
	}

	public String fullClassName() {
		return "com.duowan.Show.DoDeviceFollowReq";
	}

	/**
	 * Created lazily by readFrom and shared by all instances.
	 */
	static UserId cache_tId;
	static ArrayList<Long> cache_lAnchorIds;
}
