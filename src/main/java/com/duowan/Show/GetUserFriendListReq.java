/*
 * Holds a UserId, a room id and a page number and moves them in and out of the JCE tagged
 * encoding. writeTo and readFrom map these fields to tags 0, 1 and 2. The Parcelable members reuse
 * those two methods, so an instance crosses an Android Parcel as one byte array.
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
 * 获取好友列表
 */
public class GetUserFriendListReq extends JceStruct implements Cloneable,Parcelable{

	/**
	 * Template UserId handed to the stream when tag 0 is read. It is created on the first readFrom
	 * and then shared by every instance through this static field.
	 */
	static UserId cache_tUId;

	/**
	 * Field initializers have already run, so these calls only reassign the declared defaults: a
	 * null user, room 0 and page 0.
	 */
	public GetUserFriendListReq() {
		setTUId(tUId);
		setLRoomId(lRoomId);
		setIPage(iPage);
	}

	public GetUserFriendListReq(UserId tUId,long lRoomId,int iPage) {
		setTUId(tUId);
		setLRoomId(lRoomId);
		setIPage(iPage);
	}

	public UserId getTUId() {
		return tUId;
	}

	public void setTUId(UserId tUId) {
		this.tUId = tUId;
	}

	public long getLRoomId() {
		return lRoomId;
	}

	public void setLRoomId(long lRoomId) {
		this.lRoomId = lRoomId;
	}

	public int getIPage() {
		return iPage;
	}

	public void setIPage(int iPage) {
		this.iPage = iPage;
	}

	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		GetUserFriendListReq target = (GetUserFriendListReq) o;
		return (JceUtil.equals(tUId, target.tUId))
				&& (JceUtil.equals(lRoomId, target.lRoomId))
				&& (JceUtil.equals(iPage, target.iPage));
	}

	/**
	 * Hashes the same three fields that equals compares, so equal requests give equal hashes.
	 */
	public int hashCode() {
		int[] r = { JceUtil.hashCode(tUId), JceUtil.hashCode(lRoomId),
				JceUtil.hashCode(iPage) };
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
		if (null != tUId) {
			_os.write(tUId, 0);
		}
		_os.write(lRoomId, 1);
		_os.write(iPage, 2);
	}

	public void readFrom(JceInputStream _is) {
		if (null == cache_tUId) {
			cache_tUId = new UserId();
		}
		// Every read is non-required. For room and page the current field value is passed as the
		// fallback, so a stream lacking tag 1 or 2 leaves that field as it was.
		setTUId((UserId) _is.read(cache_tUId, 0, false));
		setLRoomId(_is.read(lRoomId, 1, false));
		setIPage(_is.read(iPage, 2, false));
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(tUId, "tUId");
		_ds.display(lRoomId, "lRoomId");
		_ds.display(iPage, "iPage");
	}

	public String className() {
		return "Show.GetUserFriendListReq";
	}

	public String fullClassName() {
		return "com.duowan.Show.GetUserFriendListReq";
	}

	public static final Creator<GetUserFriendListReq> CREATOR = new Creator<GetUserFriendListReq>() {
		// Reverses writeToParcel: takes the byte array back out of the Parcel, gives it to a fresh
		// stream with warp, and fills a new default instance through readFrom.
		public GetUserFriendListReq createFromParcel(Parcel p) {
			byte[] data = p.createByteArray();
			JceInputStream jceInputStream = new JceInputStream();
			jceInputStream.warp(data);

			GetUserFriendListReq _jcestruct = new GetUserFriendListReq();
			_jcestruct.readFrom(jceInputStream);
			return _jcestruct;
		}

		public GetUserFriendListReq[] newArray(int size) {
			return new GetUserFriendListReq[size];
		}
	};

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel p, int flags) {
		JceOutputStream jceOuputstream = new JceOutputStream();
		writeTo(jceOuputstream);
		p.writeByteArray(jceOuputstream.toByteArray());
	}

	public UserId tUId = null;

	public long lRoomId = 0L;

	public int iPage = 0;
}
