/*
 * Asks for a dice result for a user and an anchor. It is encoded as JCE tagged binary and can also
 * pass between Android components as a Parcelable. writeToParcel runs writeTo and stores the bytes
 * as one byte array. CREATOR reads that array back, wraps it in a JceInputStream and fills a fresh
 * instance with readFrom, so both paths share the tag layout 0, 1, 2.
 */
package com.duowan.Show;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * 骰子结果请求
 */
public class DiceResultReq extends JceStruct implements Cloneable, Parcelable {

	/**
	 * 用户ID
	 */
	public UserId tId = null;

	/**
	 * 主播ID
	 */
	public long lAnchorId = 0L;

	public int iNum = 0;

	public DiceResultReq() {
		setTId(tId);
		setLAnchorId(lAnchorId);
		setINum(iNum);
	}

	public DiceResultReq(UserId tId, long lAnchorId, int iNum) {
		setTId(tId);
		setLAnchorId(lAnchorId);
		setINum(iNum);
	}

	public UserId getTId() {
		return tId;
	}

	public void setTId(UserId tId) {
		this.tId = tId;
	}

	public long getLAnchorId() {
		return lAnchorId;
	}

	public void setLAnchorId(long lAnchorId) {
		this.lAnchorId = lAnchorId;
	}

	public int getINum() {
		return iNum;
	}

	public void setINum(int iNum) {
		this.iNum = iNum;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		DiceResultReq that = (DiceResultReq) o;

		if (!JceUtil.equals(tId, that.tId)) return false;
		if (!JceUtil.equals(lAnchorId, that.lAnchorId)) return false;
		if (!JceUtil.equals(iNum, that.iNum)) return false;

		return true;
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(new int[]{JceUtil.hashCode(tId), JceUtil.hashCode(lAnchorId), JceUtil.hashCode(iNum)});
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
		// A null tId is left out of the stream, while lAnchorId and iNum are always written.
		if (null != tId) {
			_os.write(tId, 0);
		}
		_os.write(lAnchorId, 1);
		_os.write(iNum, 2);
	}

	public void readFrom(JceInputStream _is) {
		// The UserId prototype is built on the first read and reused by all instances. It tells
		// the reader which type to decode at tag 0.
		if (null == cache_tId) {
			cache_tId = new UserId();
		}
		this.setTId((UserId) _is.read(cache_tId, 0, false));
		this.setLAnchorId(_is.read(lAnchorId, 1, false));
		this.setINum(_is.read(iNum, 2, false));
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(tId, "tId");
		_ds.display(lAnchorId, "lAnchorId");
		_ds.display(iNum, "iNum");
	}

	public String className() {
		return "Show.DiceResultReq";
	}

	public String fullClassName() {
		return "com.duowan.Show.DiceResultReq";
	}

	static UserId cache_tId;

	/**
	 * Returning 0 declares that the parcel carries no file descriptors.
	 */
	public int describeContents() {
		return 0;
	}

	/**
	 * flags is ignored. The whole struct travels as one byte array, which createFromParcel must
	 * read back with createByteArray.
	 */
	public void writeToParcel(Parcel _out, int flags) {
		JceOutputStream _os = new JceOutputStream();
		this.writeTo(_os);
		_out.writeByteArray(_os.toByteArray());
	}

	public static final Creator<DiceResultReq> CREATOR = new Creator<DiceResultReq>() {
		public DiceResultReq createFromParcel(Parcel _in) {
			byte[] _buf = _in.createByteArray();
			JceInputStream _is = new JceInputStream();
			_is.warp(_buf);
			DiceResultReq _o = new DiceResultReq();
			_o.readFrom(_is);
			return _o;
		}

		public DiceResultReq[] newArray(int size) {
			return new DiceResultReq[size];
		}
	};
}
