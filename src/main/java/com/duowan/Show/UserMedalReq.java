/*
 * Asks for one page of a user's medals: lUdbUserId at tag 0, iPageIndex at tag 1 and iPageSize at
 * tag 2. All three are numeric, so writeTo always emits every tag. equals and hashCode both use
 * exactly these three fields, so equal requests hash alike.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class UserMedalReq extends JceStruct implements Cloneable {

	public long lUdbUserId = 0L;

	/**
	 * Stored as given; no bound or sign check is applied to the page index or size.
	 */
	public int iPageIndex = 0;

	public int iPageSize = 0;

	/**
	 * Re-applies the zero defaults through the setters.
	 */
	public UserMedalReq() {
		setLUdbUserId(this.lUdbUserId);
		setIPageIndex(this.iPageIndex);
		setIPageSize(this.iPageSize);
	}

	public UserMedalReq(long lUdbUserId, int iPageIndex, int iPageSize) {
		setLUdbUserId(lUdbUserId);
		setIPageIndex(iPageIndex);
		setIPageSize(iPageSize);
	}

	public long getLUdbUserId() {
		return lUdbUserId;
	}

	public void setLUdbUserId(long lUdbUserId) {
		this.lUdbUserId = lUdbUserId;
	}

	public int getIPageIndex() {
		return iPageIndex;
	}

	public void setIPageIndex(int iPageIndex) {
		this.iPageIndex = iPageIndex;
	}

	public int getIPageSize() {
		return iPageSize;
	}

	public void setIPageSize(int iPageSize) {
		this.iPageSize = iPageSize;
	}

	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		// Because the class is not final, this getClass comparison keeps a subclass instance from
		// equalling a plain UserMedalReq.
		if (null == o || getClass() != o.getClass()) {
			return false;
		}

		UserMedalReq t = (UserMedalReq) o;
		return (JceUtil.equals(this.lUdbUserId, t.lUdbUserId))
				&& (JceUtil.equals(this.iPageIndex, t.iPageIndex))
				&& (JceUtil.equals(this.iPageSize, t.iPageSize));
	}

	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
		}
		return o;
	}

	public int hashCode() {
		// Arrays.hashCode folds the three field hashes a, b, c as ((31 + a) * 31 + b) * 31 + c, so
		// the order of the fields matters.
		return Arrays.hashCode(new int[] { JceUtil.hashCode(this.lUdbUserId),
				JceUtil.hashCode(this.iPageIndex),
				JceUtil.hashCode(this.iPageSize) });
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.lUdbUserId, 0);
		_os.write(this.iPageIndex, 1);
		_os.write(this.iPageSize, 2);
	}

	public void readFrom(JceInputStream _is) {
		// Each tag is optional and the current value is the fallback, so a missing tag keeps the
		// field as it was.
		setLUdbUserId(_is.read(this.lUdbUserId, 0, false));

		setIPageIndex(_is.read(this.iPageIndex, 1, false));

		setIPageSize(_is.read(this.iPageSize, 2, false));
	}

	/**
	 * Writes the three fields with labels at indentation _level, in tag order.
	 */
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.lUdbUserId, "lUdbUserId");
		_ds.display(this.iPageIndex, "iPageIndex");
		_ds.display(this.iPageSize, "iPageSize");
	}

	public String className() {
		return "Show.UserMedalReq";
	}

	public String fullClassName() {
		return "com.duowan.Show.UserMedalReq";
	}
}
