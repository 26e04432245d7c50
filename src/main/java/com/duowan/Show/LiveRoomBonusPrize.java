/*
 * Holds one prize record as nine public fields and moves it between three forms: tagged JCE bytes
 * through writeTo and readFrom, a readable dump through display, and an Android Parcel that wraps
 * the JCE bytes. Each field has a fixed tag from 0 to 8 that writeTo and readFrom must agree on.
 * equals and hashCode walk the same nine fields in the same order. On the Parcel path, writeTo
 * fills a byte array on the sending side, and CREATOR rebuilds an object by handing those bytes to
 * a stream and calling readFrom on a default instance.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceStruct;

public class LiveRoomBonusPrize extends JceStruct implements Cloneable, android.os.Parcelable {
	public int iType = 0;
	public int iGoodsId = 0;
	public int iTotalNum = 0;
	public int iCount = 0;
	public int iShare = 0;
	public int iNum = 0;
	public int iExpire = 0;
	public String sLanguage = "";
	public String sPicUrl = "";

	/**
	 * Each setter is called with the field's own initial value, so a default instance holds zeros
	 * and empty strings. CREATOR relies on this before readFrom replaces the fields.
	 */
	public LiveRoomBonusPrize() {
		setIType(this.iType);
		setIGoodsId(this.iGoodsId);
		setITotalNum(this.iTotalNum);
		setICount(this.iCount);
		setIShare(this.iShare);
		setINum(this.iNum);
		setIExpire(this.iExpire);
		setSLanguage(this.sLanguage);
		setSPicUrl(this.sPicUrl);
	}

	/**
	 * Arguments are stored unchanged with no checks, so null strings are accepted here and are
	 * later left out by writeTo.
	 */
	public LiveRoomBonusPrize(int iType, int iGoodsId, int iTotalNum, int iCount, int iShare, int iNum, int iExpire, String sLanguage, String sPicUrl) {
		setIType(iType);
		setIGoodsId(iGoodsId);
		setITotalNum(iTotalNum);
		setICount(iCount);
		setIShare(iShare);
		setINum(iNum);
		setIExpire(iExpire);
		setSLanguage(sLanguage);
		setSPicUrl(sPicUrl);
	}

	public int getIType() {
		return this.iType;
	}

	public void setIType(int iType) {
		this.iType = iType;
	}

	public int getIGoodsId() {
		return this.iGoodsId;
	}

	public void setIGoodsId(int iGoodsId) {
		this.iGoodsId = iGoodsId;
	}

	public int getITotalNum() {
		return this.iTotalNum;
	}

	public void setITotalNum(int iTotalNum) {
		this.iTotalNum = iTotalNum;
	}

	public int getICount() {
		return this.iCount;
	}

	public void setICount(int iCount) {
		this.iCount = iCount;
	}

	public int getIShare() {
		return this.iShare;
	}

	public void setIShare(int iShare) {
		this.iShare = iShare;
	}

	public int getINum() {
		return this.iNum;
	}

	public void setINum(int iNum) {
		this.iNum = iNum;
	}

	public int getIExpire() {
		return this.iExpire;
	}

	public void setIExpire(int iExpire) {
		this.iExpire = iExpire;
	}

	public String getSLanguage() {
		return this.sLanguage;
	}

	public void setSLanguage(String sLanguage) {
		this.sLanguage = sLanguage;
	}

	public String getSPicUrl() {
		return this.sPicUrl;
	}

	public void setSPicUrl(String sPicUrl) {
		this.sPicUrl = sPicUrl;
	}

	/**
	 * Equality needs exactly the same runtime class, so a subclass instance never equals a
	 * LiveRoomBonusPrize. After that, all nine fields must match through JceUtil.equals.
	 */
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null)
			return false;
		if (getClass() != o.getClass())
			return false;
		LiveRoomBonusPrize t = (LiveRoomBonusPrize) o;
		return com.duowan.taf.jce.JceUtil.equals(this.iType, t.iType)
				&& com.duowan.taf.jce.JceUtil.equals(this.iGoodsId, t.iGoodsId)
				&& com.duowan.taf.jce.JceUtil.equals(this.iTotalNum, t.iTotalNum)
				&& com.duowan.taf.jce.JceUtil.equals(this.iCount, t.iCount)
				&& com.duowan.taf.jce.JceUtil.equals(this.iShare, t.iShare)
				&& com.duowan.taf.jce.JceUtil.equals(this.iNum, t.iNum)
				&& com.duowan.taf.jce.JceUtil.equals(this.iExpire, t.iExpire)
				&& com.duowan.taf.jce.JceUtil.equals(this.sLanguage, t.sLanguage)
				&& com.duowan.taf.jce.JceUtil.equals(this.sPicUrl, t.sPicUrl);
	}

	public int hashCode() {
		// Arrays.hashCode starts at 1 and folds each entry as 31*h+e, so the order of this array
		// matters. It must list the same fields that equals compares, or equal objects could hash
		// differently.
		return java.util.Arrays.hashCode(new int[]{com.duowan.taf.jce.JceUtil.hashCode(this.iType),
				com.duowan.taf.jce.JceUtil.hashCode(this.iGoodsId),
				com.duowan.taf.jce.JceUtil.hashCode(this.iTotalNum),
				com.duowan.taf.jce.JceUtil.hashCode(this.iCount),
				com.duowan.taf.jce.JceUtil.hashCode(this.iShare),
				com.duowan.taf.jce.JceUtil.hashCode(this.iNum),
				com.duowan.taf.jce.JceUtil.hashCode(this.iExpire),
				com.duowan.taf.jce.JceUtil.hashCode(this.sLanguage),
				com.duowan.taf.jce.JceUtil.hashCode(this.sPicUrl)});
	}

	/**
	 * Returns the result of super.clone, or null when that throws CloneNotSupportedException, so
	 * callers never see the exception.
	 */
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
		}
		return o;
	}

	/**
	 * The seven ints are always written under tags 0 to 6.
	 */
	public void writeTo(com.duowan.taf.jce.JceOutputStream _os) {
		_os.write(this.iType, 0);
		_os.write(this.iGoodsId, 1);
		_os.write(this.iTotalNum, 2);
		_os.write(this.iCount, 3);
		_os.write(this.iShare, 4);
		_os.write(this.iNum, 5);
		_os.write(this.iExpire, 6);
		// Tags 7 and 8 are written only for non-null strings, so a null string simply has no tag
		// in the output.
		if (this.sLanguage != null) {
			_os.write(this.sLanguage, 7);
		}
		if (this.sPicUrl != null)
			_os.write(this.sPicUrl, 8);
	}

	/**
	 * Reads the same tag numbers writeTo uses. For example, iExpire written under tag 6 is read
	 * back from tag 6, so changing the number on one side only would move the value into another
	 * field. For each int the current field value is passed along with the tag, and the false flag
	 * marks the tag as not required.
	 */
	public void readFrom(com.duowan.taf.jce.JceInputStream _is) {
		setIType(_is.read(this.iType, 0, false));
		setIGoodsId(_is.read(this.iGoodsId, 1, false));
		setITotalNum(_is.read(this.iTotalNum, 2, false));
		setICount(_is.read(this.iCount, 3, false));
		setIShare(_is.read(this.iShare, 4, false));
		setINum(_is.read(this.iNum, 5, false));
		setIExpire(_is.read(this.iExpire, 6, false));
		setSLanguage(_is.readString(7, false));
		setSPicUrl(_is.readString(8, false));
	}

	/**
	 * Appends every field with its name to the builder through a JceDisplayer at the given level,
	 * in declaration order.
	 */
	public void display(StringBuilder _os, int _level) {
		com.duowan.taf.jce.JceDisplayer _ds = new com.duowan.taf.jce.JceDisplayer(_os, _level);
		_ds.display(this.iType, "iType");
		_ds.display(this.iGoodsId, "iGoodsId");
		_ds.display(this.iTotalNum, "iTotalNum");
		_ds.display(this.iCount, "iCount");
		_ds.display(this.iShare, "iShare");
		_ds.display(this.iNum, "iNum");
		_ds.display(this.iExpire, "iExpire");
		_ds.display(this.sLanguage, "sLanguage");
		_ds.display(this.sPicUrl, "sPicUrl");
	}

	/**
	 * The whole struct goes into the Parcel as one byte array of JCE data, which is the only thing
	 * createFromParcel reads back; flags is not used.
	 */
	public void writeToParcel(android.os.Parcel dest, int flags) {
		com.duowan.taf.jce.JceOutputStream os = new com.duowan.taf.jce.JceOutputStream();
		writeTo(os);
		dest.writeByteArray(os.toByteArray());
	}

	public String fullClassName() {
		return "com.duowan.Show.LiveRoomBonusPrize";
	}

	public String className() {
		return "Show.LiveRoomBonusPrize";
	}

	/**
	 * Zero under the Parcelable contract means the parceled content holds no file descriptors.
	 */
	public int describeContents() {
		return 0;
	}

	/**
	 * Android looks up this static CREATOR field to rebuild instances from a Parcel.
	 */
	public static final android.os.Parcelable.Creator<LiveRoomBonusPrize> CREATOR = new android.os.Parcelable.Creator<LiveRoomBonusPrize>() {
		public LiveRoomBonusPrize createFromParcel(android.os.Parcel source) {
			byte[] vStr = source.createByteArray();
			com.duowan.taf.jce.JceInputStream is = new com.duowan.taf.jce.JceInputStream();
			// The bytes must be given to the stream through warp before readFrom decodes from
			// them.
			is.warp(vStr);
			LiveRoomBonusPrize result = new LiveRoomBonusPrize();
			result.readFrom(is);
			return result;
		}

		// Required by Parcelable.Creator; the array entries start as null.
		public LiveRoomBonusPrize[] newArray(int size) {
			return new LiveRoomBonusPrize[size];
		}
	};
}
