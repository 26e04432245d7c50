/*
 * Holds a result code, a user id, counts of moments, comments, favors and shares, and
 * iIsBlackThisMen, all encoded with JCE under tags 0 to 6. Every field is a primitive, so writeTo
 * writes all seven unconditionally. readFrom reads the same tags back in the same order, so the
 * two lists must stay matched. Both constructors and readFrom assign fields only through the
 * setters, and display renders the same seven fields as labelled text.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

/**
 * 广播汇总信息获取
 */
public final class GetMomentSumRsp extends JceStruct implements Cloneable{

	public int iRet = 0;

	public long lUid = 0;

	public int iMomentCount = 0;

	public int iCommentCount = 0;

	public int iFavorCount = 0;

	public int iShareCount = 0;

	public int iIsBlackThisMen = 0;

	/**
	 * Passes each field's own initializer value back through its setter, so a new instance keeps
	 * every value at 0.
	 */
	public GetMomentSumRsp() {
		setIRet(this.iRet);
		setLUid(this.lUid);
		setIMomentCount(this.iMomentCount);
		setICommentCount(this.iCommentCount);
		setIFavorCount(this.iFavorCount);
		setIShareCount(this.iShareCount);
		setIIsBlackThisMen(this.iIsBlackThisMen);
	}

	/**
	 * Assigns all seven fields through the setters in tag order; no argument is checked, so any
	 * int or long value is stored as given.
	 */
	public GetMomentSumRsp(int iRet, long lUid, int iMomentCount,
			int iCommentCount, int iFavorCount, int iShareCount,
			int iIsBlackThisMen) {
		super();
		setIRet(iRet);
		setLUid(lUid);
		setIMomentCount(iMomentCount);
		setICommentCount(iCommentCount);
		setIFavorCount(iFavorCount);
		setIShareCount(iShareCount);
		setIIsBlackThisMen(iIsBlackThisMen);
	}

	public int getIRet() {
		return iRet;
	}

	public void setIRet(int iRet) {
		this.iRet = iRet;
	}

	public long getLUid() {
		return lUid;
	}

	public void setLUid(long lUid) {
		this.lUid = lUid;
	}

	public int getIMomentCount() {
		return iMomentCount;
	}

	public void setIMomentCount(int iMomentCount) {
		this.iMomentCount = iMomentCount;
	}

	public int getICommentCount() {
		return iCommentCount;
	}

	public void setICommentCount(int iCommentCount) {
		this.iCommentCount = iCommentCount;
	}

	public int getIFavorCount() {
		return iFavorCount;
	}

	public void setIFavorCount(int iFavorCount) {
		this.iFavorCount = iFavorCount;
	}

	public int getIShareCount() {
		return iShareCount;
	}

	public void setIShareCount(int iShareCount) {
		this.iShareCount = iShareCount;
	}

	public int getIIsBlackThisMen() {
		return iIsBlackThisMen;
	}

	public void setIIsBlackThisMen(int iIsBlackThisMen) {
		this.iIsBlackThisMen = iIsBlackThisMen;
	}

	/**
	 * Compares every serialized field; because the class is final, the instanceof test accepts
	 * only this exact type, and null is rejected before the cast.
	 */
	public boolean equals(Object myObj) {
		if (this == myObj)
			return true;
		if (null == myObj || !(myObj instanceof GetMomentSumRsp))
			return false;
		GetMomentSumRsp myClass = (GetMomentSumRsp) myObj;
		return (JceUtil.equals(this.iRet, myClass.iRet))
				&& (JceUtil.equals(this.lUid, myClass.lUid))
				&& (JceUtil.equals(this.iMomentCount, myClass.iMomentCount))
				&& (JceUtil.equals(this.iCommentCount, myClass.iCommentCount))
				&& (JceUtil.equals(this.iFavorCount, myClass.iFavorCount))
				&& (JceUtil.equals(this.iShareCount, myClass.iShareCount))
				&& (JceUtil.equals(this.iIsBlackThisMen, myClass.iIsBlackThisMen));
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

	/**
	 * Each field goes out under a fixed tag number that readers match on, so changing a tag breaks
	 * compatibility with data already encoded under the old number.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(iRet, 0);

		_os.write(lUid, 1);

		_os.write(iMomentCount, 2);

		_os.write(iCommentCount, 3);

		_os.write(iFavorCount, 4);

		_os.write(iShareCount, 5);

		_os.write(iIsBlackThisMen, 6);
	}

	/**
	 * Each read passes the field's current value with the flag false, so every tag is optional and
	 * an absent tag leaves its field unchanged; for example, a stream holding only tags 0 and 1
	 * updates iRet and lUid and keeps the five counts as they were.
	 */
	public void readFrom(JceInputStream _is) {
		setIRet(_is.read(iRet, 0, false));
		setLUid(_is.read(lUid, 1, false));
		setIMomentCount(_is.read(iMomentCount, 2, false));
		setICommentCount(_is.read(iCommentCount, 3, false));
		setIFavorCount(_is.read(iFavorCount, 4, false));
		setIShareCount(_is.read(iShareCount, 5, false));
		setIIsBlackThisMen(_is.read(iIsBlackThisMen, 6, false));
	}

	/**
	 * Appends each field under its own name to the builder; _level is handed to JceDisplayer for
	 * the nesting depth.
	 */
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(iRet, "iRet");
		_ds.display(lUid, "lUid");
		_ds.display(iMomentCount, "iMomentCount");
		_ds.display(iCommentCount, "iCommentCount");
		_ds.display(iFavorCount, "iFavorCount");
		_ds.display(iShareCount, "iShareCount");
		_ds.display(iIsBlackThisMen, "iIsBlackThisMen");
	}

	/**
	 * Short name without the package prefix that fullClassName adds.
	 */
	public String className() {
		return "Show.GetMomentSumRsp";
	}

	public String fullClassName() {
		return "com.duowan.Show.GetMomentSumRsp";
	}
}
