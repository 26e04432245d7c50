/*
 * Holds a UserId, a LocationPos, a long filter value and a page number, encoded with JCE under
 * tags 0 to 3. The two struct fields are written only when set, while the filter and page are
 * always written. readFrom decodes the tags in the same order. For the two struct reads it uses
 * static UserId and LocationPos templates, declared near the end, which are created on first use
 * and shared by all instances.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

/**
 * 获取当前地址的附近用户
 */
public final class GetNearbyUserReq extends JceStruct implements Cloneable{

	public UserId tId = null;

	public LocationPos tLocPos = null;

	public long lFilterCond = 0;

	public int iPage = 0;

	/**
	 * Keeps the defaults: both structs null, and the filter and page both 0.
	 */
	public GetNearbyUserReq() {
		setTId(this.tId);
		setTLocPos(this.tLocPos);
		setLFilterCond(this.lFilterCond);
		setIPage(this.iPage);
	}

	public GetNearbyUserReq(UserId tId, LocationPos tLocPos, long lFilterCond,
			int iPage) {
		super();
		setTId(tId);
		setTLocPos(tLocPos);
		setLFilterCond(lFilterCond);
		setIPage(iPage);
	}

	public UserId getTId() {
		return tId;
	}

	public void setTId(UserId tId) {
		this.tId = tId;
	}

	public LocationPos getTLocPos() {
		return tLocPos;
	}

	public void setTLocPos(LocationPos tLocPos) {
		this.tLocPos = tLocPos;
	}

	public long getLFilterCond() {
		return lFilterCond;
	}

	public void setLFilterCond(long lFilterCond) {
		this.lFilterCond = lFilterCond;
	}

	public int getIPage() {
		return iPage;
	}

	public void setIPage(int iPage) {
		this.iPage = iPage;
	}

	/**
	 * The class is final, so instanceof matches only this type; both struct fields are compared
	 * along with the filter and page.
	 */
	public boolean equals(Object myObj) {
		if (this == myObj)
			return true;
		if (null == myObj || !(myObj instanceof GetNearbyUserReq))
			return false;
		GetNearbyUserReq myClass = (GetNearbyUserReq) myObj;
		return (JceUtil.equals(this.tId, myClass.tId))
				&& (JceUtil.equals(this.tLocPos, myClass.tLocPos))
				&& (JceUtil.equals(this.lFilterCond, myClass.lFilterCond))
				&& (JceUtil.equals(this.iPage, myClass.iPage));
	}

	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}

	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
		}
		return o;
	}

	public void writeTo(JceOutputStream _os) {
		// A null struct is left out of the stream, so a reader finds tag 0 or 1 absent rather than
		// an empty struct.
		if (null != tId) {
			_os.write(tId, 0);
		}
		if (null != tLocPos) {
			_os.write(tLocPos, 1);
		}

		_os.write(lFilterCond, 2);

		_os.write(iPage, 3);
	}

	public void readFrom(JceInputStream _is) {
		// Each template is created only by the first call that finds it null; all four reads pass
		// false, so every tag is optional.
		if (null == cache_tId) {
			cache_tId = new UserId();
		}
		setTId((UserId) _is.read(cache_tId, 0, false));

		if (null == cache_tLocPos) {
			cache_tLocPos = new LocationPos();
		}
		setTLocPos((LocationPos) _is.read(cache_tLocPos, 1, false));


		// These primitive reads pass the current value as the fallback for an absent tag.
		setLFilterCond(_is.read(lFilterCond, 2, false));

		setIPage(_is.read(iPage, 3, false));
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(tId, "tId");
		_ds.display(tLocPos, "tLocPos");
		_ds.display(lFilterCond, "lFilterCond");
		_ds.display(iPage, "iPage");
	}

	/**
	 * Shared type templates for the struct reads in readFrom; they are not part of any instance's
	 * state.
	 */
	static UserId cache_tId;
	static LocationPos cache_tLocPos;

	public String className() {
		return "Show.GetNearbyUserReq";
	}

	public String fullClassName() {
		return "com.duowan.Show.GetNearbyUserReq";
	}
}
