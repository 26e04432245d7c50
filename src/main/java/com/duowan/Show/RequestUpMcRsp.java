/*
 * Carries the reply to a hand-up request: a type, a result code, an error message and a list of
 * RecommerMCUserInfo, encoded as JCE under tags 0 to 3. The same JCE encoding also backs Android
 * Parcelable. writeToParcel stores the bytes from writeTo as one byte array, and CREATOR reads
 * that array back, wraps it in a JceInputStream and calls readFrom on a new instance. Decoding the
 * list relies on a static one-element template list shared by all instances.
 */
package com.duowan.Show;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 返回专用的推荐用户列表！
 */
public class RequestUpMcRsp extends JceStruct implements Cloneable,Parcelable {

	/**
	 * 0为aftre(举手刷新推荐列表、主动刷新推荐列表) 1为before（上麦之前刷新推荐列表）
	 */

	public int iType = 0; 
	public int getIType() {
		return iType;
	}
	public void setIType(int iType) {
		this.iType = iType;
	}

	/**
	 * 返回状况
	 */

	public int iRet = 0; 
	public int getIRet() {
		return iRet;
	}
	public void setIRet(int iRet) {
		this.iRet = iRet;
	}

	/**
	 * 错误信息
	 */

	public String sErrMsg = ""; 
	public String getSErrMsg() {
		return sErrMsg;
	}
	public void setSErrMsg(String sErrMsg) {
		this.sErrMsg = sErrMsg;
	}

	/**
	 * 推荐用户列表
	 */

	public ArrayList<RecommerMCUserInfo> vRecommendList = null; 
	public ArrayList<RecommerMCUserInfo> getVRecommendList() {
		return vRecommendList;
	}
	public void setVRecommendList(ArrayList<RecommerMCUserInfo> vRecommendList) {
		this.vRecommendList = vRecommendList;
	}

	public RequestUpMcRsp() {
		setIType(this.iType);
		setIRet(this.iRet);
		setSErrMsg(this.sErrMsg);
		setVRecommendList(this.vRecommendList);
	}
	/**
	 * Stores the arguments as given; a null vRecommendList or sErrMsg is then left out by writeTo.
	 */
	public RequestUpMcRsp(int iType, int iRet, String sErrMsg, ArrayList<RecommerMCUserInfo> vRecommendList) {
		setIType(iType);
		setIRet(iRet);
		setSErrMsg(sErrMsg);
		setVRecommendList(vRecommendList);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		RequestUpMcRsp other = (RequestUpMcRsp) o;

		// Compares all four fields; the list is compared through JceUtil.equals rather than by
		// reference.
		return (JceUtil.equals(iType, other.iType)
				&& JceUtil.equals(iRet, other.iRet)
				&& JceUtil.equals(sErrMsg, other.sErrMsg) && JceUtil.equals(
				vRecommendList, other.vRecommendList));
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(new int[] { JceUtil.hashCode(iType),
				JceUtil.hashCode(iRet), JceUtil.hashCode(sErrMsg),
				JceUtil.hashCode(vRecommendList) });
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
		// iType and iRet are always written under tags 0 and 1, even when they are 0.
		_os.write(this.iType, 0);
		_os.write(this.iRet, 1);
		if (this.sErrMsg != null) {
			_os.write(this.sErrMsg, 2);
		}
		// When the list is null, tag 3 is omitted entirely, which is different from writing an
		// empty list.
		if (this.vRecommendList != null) {
			_os.write(this.vRecommendList, 3);
		}
	}

	@Override
	public void readFrom(JceInputStream _is) {
		setIType(_is.read(this.iType, 0, false));
		setIRet(_is.read(this.iRet, 1, false));
		setSErrMsg(_is.readString(2, false));
		// The template holds one dummy element so that read can tell the list's element type. It
		// is built once and reused by every instance.
		if (null == cache_vRecommendList) {
			cache_vRecommendList = new ArrayList<RecommerMCUserInfo>();
			RecommerMCUserInfo cache_vRecommendUser = new RecommerMCUserInfo();
			cache_vRecommendList.add(cache_vRecommendUser);
		}
		// The read result becomes the field; the static template itself is only a type hint.
		setVRecommendList(_is.read(cache_vRecommendList,3, false));
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(iType, "iType");
		_ds.display(iRet, "iRet");
		_ds.display(sErrMsg, "sErrMsg");
		_ds.display(vRecommendList, "vRecommendList");
	}

	static ArrayList<RecommerMCUserInfo> cache_vRecommendList;

	public String className() {
		return "Show.RequestUpMcRsp";
	}

	public String fullClassName() {
		return "com.duowan.Show.RequestUpMcRsp";
	}
	@Override
    public void writeToParcel(Parcel parcel, int i)
    {
		// The flags argument is ignored; the whole struct goes into the parcel as a single byte
		// array.
		JceOutputStream jos = new JceOutputStream();
		writeTo(jos);
		parcel.writeByteArray(jos.toByteArray());
    }
    public static final Parcelable.Creator<RequestUpMcRsp> CREATOR = new Parcelable.Creator<RequestUpMcRsp>()
	{
		@Override
		public RequestUpMcRsp createFromParcel(Parcel parcel)
		{
			// Reads back exactly the one array that writeToParcel wrote, so the two must stay in
			// step.
			byte[] bytes = parcel.createByteArray();
	        JceInputStream jis = new JceInputStream();
			jis.warp(bytes);
			// The new instance starts from constructor defaults before readFrom overwrites the
			// fields it decodes.
			RequestUpMcRsp rsp = new RequestUpMcRsp();
			rsp.readFrom(jis);
			return rsp;
		}

		@Override
		public RequestUpMcRsp[] newArray(int i)
		{
			return new RequestUpMcRsp[i];
		}
	};
	@Override
	public int describeContents()
	{
		// No file descriptors are written, so the content flags are 0.
		return 0;
	}
}
