/*
 * Carries the result of a gift consumption call as ten tagged values: four ints, one long and five
 * strings. writeTo and readFrom encode and decode them with the JCE stream under tags 0 to 9.
 * writeToParcel and CREATOR reuse that same encoding to pass the object between Android components
 * as a single byte array. equals and hashCode both cover all ten fields.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

//通用的礼物消耗响应包
public class GiftConsumeRsp extends JceStruct implements Cloneable, android.os.Parcelable {

	/**
	 * Field initializers have already run when this body starts, so each setter just stores the
	 * default (0 or an empty string) back. The calls only change behavior if a subclass overrides
	 * a setter, which is possible because the class is not final.
	 */
	public GiftConsumeRsp() {
		setIPayRespCode(this.iPayRespCode);
		setIItemType(this.iItemType);
		setIItemCount(this.iItemCount);
		setStrPayId(this.strPayId);
		setStrPayConfirmUrl(this.strPayConfirmUrl);
		setStrSendContent(this.strSendContent);
		setLPresenterUid(this.lPresenterUid);
		setSExpand(this.sExpand);
		setStrPayItemInfo(this.strPayItemInfo);
		setIPayType(this.iPayType);
	}

	/**
	 * Assigns every field through its setter in the same order as the wire tags. Strings may be
	 * passed as null, and writeTo then leaves their tags out.
	 */
	public GiftConsumeRsp(int iPayRespCode, int iItemType, int iItemCount,
			String strPayId, String strPayConfirmUrl, String strSendContent,
			long lPresenterUid, String sExpand, String strPayItemInfo,
			int iPayType) {
		setIPayRespCode(iPayRespCode);
		setIItemType(iItemType);
		setIItemCount(iItemCount);
		setStrPayId(strPayId);
		setStrPayConfirmUrl(strPayConfirmUrl);
		setStrSendContent(strSendContent);
		setLPresenterUid(lPresenterUid);
		setSExpand(sExpand);
		setStrPayItemInfo(strPayItemInfo);
		setIPayType(iPayType);
	}
	
	public int iPayRespCode = 0;

	public int getIPayRespCode() {
		return iPayRespCode;
	}

	public void setIPayRespCode(int iPayRespCode) {
		this.iPayRespCode = iPayRespCode;
	}

	public int iItemType = 0;

	public int getIItemType() {
		return iItemType;
	}

	public void setIItemType(int iItemType) {
		this.iItemType = iItemType;
	}

	public int iItemCount = 0;

	public int getIItemCount() {
		return iItemCount;
	}

	public void setIItemCount(int iItemCount) {
		this.iItemCount = iItemCount;
	}

	public String strPayId = "";

	public String getStrPayId() {
		return strPayId;
	}

	public void setStrPayId(String strPayId) {
		this.strPayId = strPayId;
	}

	public String strPayConfirmUrl = "";

	public String getStrPayConfirmUrl() {
		return strPayConfirmUrl;
	}

	public void setStrPayConfirmUrl(String strPayConfirmUrl) {
		this.strPayConfirmUrl = strPayConfirmUrl;
	}

	public String strSendContent = "";

	public String getStrSendContent() {
		return strSendContent;
	}

	public void setStrSendContent(String strSendContent) {
		this.strSendContent = strSendContent;
	}

	public long lPresenterUid = 0;

	public long getLPresenterUid() {
		return lPresenterUid;
	}

	public void setLPresenterUid(long lPresenterUid) {
		this.lPresenterUid = lPresenterUid;
	}

	public String sExpand = "";

	public String getSExpand() {
		return sExpand;
	}

	public void setSExpand(String sExpand) {
		this.sExpand = sExpand;
	}

	public String strPayItemInfo = "";

	public String getStrPayItemInfo() {
		return strPayItemInfo;
	}

	public void setStrPayItemInfo(String strPayItemInfo) {
		this.strPayItemInfo = strPayItemInfo;
	}

	public int iPayType = 0;

	public int getIPayType() {
		return iPayType;
	}

	public void setIPayType(int iPayType) {
		this.iPayType = iPayType;
	}


	/**
	 * An exact class match is required, so a subclass instance never equals a GiftConsumeRsp.
	 * Fields are then compared through JceUtil in tag order, and the chain stops at the first
	 * mismatch.
	 */
	public boolean equals(Object o) {

		if (this == o) {
			return true;
		}

		if (null == o || getClass() != o.getClass()) {
			return false;
		}

		GiftConsumeRsp t = (GiftConsumeRsp) o;

		return (JceUtil.equals(this.iPayRespCode, t.iPayRespCode)
				&& JceUtil.equals(this.iItemType, t.iItemType)
				&& JceUtil.equals(this.iItemCount, t.iItemCount)
				&& JceUtil.equals(this.strPayId, t.strPayId)
				&& JceUtil.equals(this.strPayConfirmUrl, t.strPayConfirmUrl)
				&& JceUtil.equals(this.strSendContent, t.strSendContent)
				&& JceUtil.equals(this.lPresenterUid, t.lPresenterUid)
				&& JceUtil.equals(this.sExpand, t.sExpand)
				&& JceUtil.equals(this.strPayItemInfo, t.strPayItemInfo)
				&& JceUtil.equals(this.iPayType, t.iPayType));
	}


	/**
	 * Hashes the same ten fields that equals compares, so equal objects get equal hashes.
	 * Arrays.hashCode folds the values as 31 * acc + h starting from 1, so field order changes the
	 * result.
	 */
	public int hashCode() {
		int[] result = { JceUtil.hashCode(this.iPayRespCode),
				JceUtil.hashCode(this.iItemType),
				JceUtil.hashCode(this.iItemCount),
				JceUtil.hashCode(this.strPayId),
				JceUtil.hashCode(this.strPayConfirmUrl),
				JceUtil.hashCode(this.strSendContent),
				JceUtil.hashCode(this.lPresenterUid),
				JceUtil.hashCode(this.sExpand),
				JceUtil.hashCode(this.strPayItemInfo),
				JceUtil.hashCode(this.iPayType) };
		return Arrays.hashCode(result);
	}

	/**
	 * Makes a shallow copy through Object.clone. The class implements Cloneable, so the catch is
	 * not reached and a non-null copy is returned.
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
	 * These tag numbers must match readFrom and any peer that decodes this struct. Renumbering or
	 * reusing a tag would misread existing encoded data.
	 */
	public void writeTo(JceOutputStream _os) {
		
		_os.write(this.iPayRespCode, 0);
		
		_os.write(this.iItemType, 1);
		
		_os.write(this.iItemCount, 2);
		
		// A null string is skipped rather than written, so its tag is absent from the output;
		// numeric fields are always written.
		if (null != this.strPayId) {
			_os.write(this.strPayId, 3);
		}

		if (null != this.strPayConfirmUrl) {
			_os.write(this.strPayConfirmUrl, 4);
		}

		if (null != this.strSendContent) {
			_os.write(this.strSendContent, 5);
		}

		_os.write(this.lPresenterUid, 6);

		if (null != this.sExpand) {
			_os.write(this.sExpand, 7);
		}

		if (null != this.strPayItemInfo) {
			_os.write(this.strPayItemInfo, 8);
		}

		_os.write(this.iPayType, 9);
		
	}
	
	/**
	 * Each numeric read passes the field's current value as the fallback for a missing tag, so a
	 * freshly built object keeps 0 for absent numbers.
	 */
	public void readFrom(JceInputStream _is) {

		this.setIPayRespCode(_is.read(iPayRespCode, 0, false));

		this.setIItemType(_is.read(iItemType, 1, false));

		this.setIItemCount(_is.read(iItemCount, 2, false));

		this.setStrPayId(_is.readString(3, false));

		this.setStrPayConfirmUrl(_is.readString(4, false));

		this.setStrSendContent(_is.readString(5, false));

		this.setLPresenterUid(_is.read(lPresenterUid, 6, false));

		this.setSExpand(_is.readString(7, false));

		this.setStrPayItemInfo(_is.readString(8, false));

		this.setIPayType(_is.read(iPayType, 9, false));

	}

	/**
	 * Writes each field with its name through a JceDisplayer at the given nesting level, in tag
	 * order.
	 */
	public void display(StringBuilder _os, int _level) {

		JceDisplayer _ds = new JceDisplayer(_os, _level);

		_ds.display(this.iPayRespCode, "iPayRespCode");

		_ds.display(this.iItemType, "iItemType");

		_ds.display(this.iItemCount, "iItemCount");

		_ds.display(this.strPayId, "strPayId");

		_ds.display(this.strPayConfirmUrl, "strPayConfirmUrl");

		_ds.display(this.strSendContent, "strSendContent");

		_ds.display(this.lPresenterUid, "lPresenterUid");

		_ds.display(this.sExpand, "sExpand");

		_ds.display(this.strPayItemInfo, "strPayItemInfo");

		_ds.display(this.iPayType, "iPayType");

	}
	
	public int describeContents() {
		return 0;
	}

	/**
	 * The whole struct travels as one JCE-encoded byte array; flag is not used.
	 */
	public void writeToParcel(android.os.Parcel pc, int flag) {
		com.duowan.taf.jce.JceOutputStream _os = new com.duowan.taf.jce.JceOutputStream();
		writeTo(_os);
		pc.writeByteArray(_os.toByteArray());
	}

	/**
	 * Rebuilds an instance from the byte array written by writeToParcel. It wraps the bytes in a
	 * JceInputStream, creates a default object and lets readFrom fill it, so both sides must use
	 * the same tags.
	 */
	public static final android.os.Parcelable.Creator<GiftConsumeRsp> CREATOR = new android.os.Parcelable.Creator<GiftConsumeRsp>() {

		public GiftConsumeRsp createFromParcel(android.os.Parcel pc) {
			byte[] vb = pc.createByteArray();
			com.duowan.taf.jce.JceInputStream _is = new com.duowan.taf.jce.JceInputStream();
			_is.warp(vb);
			GiftConsumeRsp _o = new GiftConsumeRsp();
			_o.readFrom(_is);
			return _o;
		}

		public GiftConsumeRsp[] newArray(int i) {
			return new GiftConsumeRsp[i];
		}
	};
	
	/**
	 * Both names are string literals and must be edited by hand if the package or class is
	 * renamed.
	 */
	public String fullClassName() {
		return "com.duowan.Show.GiftConsumeRsp";
	}

	public String className() {
		return "Show.GiftConsumeRsp";
	}

}
