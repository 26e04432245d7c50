/*
 * Holds a list of UserFriend entries and an int iHasMore, and converts them to and from the JCE
 * tagged encoding under tags 0 and 1. The Parcelable members wrap that same encoding in one byte
 * array, so the response can travel through an Android Parcel.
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

public class GetUserFriendListRsp extends JceStruct implements Cloneable,Parcelable{

	/**
	 * Shared template for decoding tag 0, built once on the first readFrom and reused by all
	 * instances after that.
	 */
	static ArrayList<UserFriend> cache_vFriendList;

	public GetUserFriendListRsp() {
		setVFriendList(vFriendList);
		setIHasMore(iHasMore);
	}

	public GetUserFriendListRsp(ArrayList<UserFriend> vFriendList,int iHasMore) {
		setVFriendList(vFriendList);
		setIHasMore(iHasMore);
	}

	public ArrayList<UserFriend> getVFriendList() {
		return vFriendList;
	}

	public void setVFriendList(ArrayList<UserFriend> vFriendList) {
		this.vFriendList = vFriendList;
	}

	public int getIHasMore() {
		return iHasMore;
	}

	public void setIHasMore(int iHasMore) {
		this.iHasMore = iHasMore;
	}

	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		GetUserFriendListRsp target = (GetUserFriendListRsp) o;
		// The comparison short-circuits, so iHasMore is checked only when both lists already match
		// through JceUtil.equals.
		return (JceUtil.equals(vFriendList, target.vFriendList))
				&& (JceUtil.equals(iHasMore, target.iHasMore));
	}

	public int hashCode() {
		int[] r = { JceUtil.hashCode(vFriendList), JceUtil.hashCode(iHasMore) };
		return Arrays.hashCode(r);
	}

	public Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
		}
		return null;
	}

	public void writeTo(JceOutputStream _os) {
		// Only a null list is omitted. An empty list is not null, so it is still written under tag
		// 0.
		if (null != vFriendList) {
			_os.write(vFriendList, 0);
		}
		_os.write(iHasMore, 1);
	}

	public void readFrom(JceInputStream _is) {
		if (null == cache_vFriendList) {
			cache_vFriendList = new ArrayList<UserFriend>();
			// The list holds one sample UserFriend so the list read has an element instance to
			// decode each entry against.
			@SuppressWarnings("unused")
			UserFriend v = new UserFriend();
			cache_vFriendList.add(v);
		}
		setVFriendList(_is.read(cache_vFriendList, 0,
				false));
		// iHasMore passes its current value as the fallback for a missing tag 1, so a fresh
		// instance keeps 0.
		setIHasMore(_is.read(iHasMore, 1, false));
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(vFriendList, "vFriendList");
		_ds.display(iHasMore, "iHasMore");
	}

	public String className() {
		return "Show.GetUserFriendListRsp";
	}

	public String fullClassName() {
		return "com.duowan.Show.GetUserFriendListRsp";
	}

	public static final Creator<GetUserFriendListRsp> CREATOR = new Creator<GetUserFriendListRsp>() {
		// Builds a new default instance and fills it from the Parcel's byte array with readFrom,
		// mirroring writeToParcel.
		public GetUserFriendListRsp createFromParcel(Parcel p) {
			byte[] data = p.createByteArray();
			JceInputStream jceInputStream = new JceInputStream();
			jceInputStream.warp(data);

			GetUserFriendListRsp _jcestruct = new GetUserFriendListRsp();
			_jcestruct.readFrom(jceInputStream);
			return _jcestruct;
		}

		public GetUserFriendListRsp[] newArray(int size) {
			return new GetUserFriendListRsp[size];
		}
	};

	public int describeContents() {
		return 0;
	}

	/**
	 * The flags argument is ignored; the whole struct goes into the Parcel as one byte array.
	 */
	public void writeToParcel(Parcel p, int flags) {
		JceOutputStream jceOuputstream = new JceOutputStream();
		writeTo(jceOuputstream);
		p.writeByteArray(jceOuputstream.toByteArray());
	}

	public ArrayList<UserFriend> vFriendList = null;

	public int iHasMore = 0;
}
