/*
 * Wraps a list of LiveRoomRsp entries so it can travel both as a Jce struct under tag 0 and as an
 * Android Parcelable. writeToParcel encodes the struct with writeTo into a single byte array.
 * CREATOR reverses this by wrapping those bytes in a JceInputStream and calling readFrom on a
 * fresh instance, so both paths share the same tagged format.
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

public class RecommendConnectListRsp extends JceStruct implements Cloneable, Parcelable {
	/**
	 * Starts as null, not as an empty list. While it stays null, writeTo omits tag 0 entirely.
	 */
	public ArrayList<LiveRoomRsp> vRoomList = null;

	public RecommendConnectListRsp() {
		this.setVRoomList( this.vRoomList );
	}

	public RecommendConnectListRsp(final ArrayList<LiveRoomRsp> vRoomList) {
		this.setVRoomList( vRoomList );
	}

	public ArrayList<LiveRoomRsp> getVRoomList() {
		return this.vRoomList;
	}

	public void setVRoomList(final ArrayList<LiveRoomRsp> vRoomList) {
		this.vRoomList = vRoomList;
	}

	@Override
	public boolean equals(final Object o) {
		if (this == o) {
			return true;
		}
		if (o == null) {
			return false;
		}
		if (getClass() != o.getClass()) {
			return false;
		}
		final RecommendConnectListRsp t = (RecommendConnectListRsp) o;
		return (JceUtil.equals( this.vRoomList, t.vRoomList ));
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode( new int[] { JceUtil.hashCode( this.vRoomList ) } );
	}

	@Override
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (final CloneNotSupportedException ex) {}
		return o;
	}

	@Override
	public void writeTo(final JceOutputStream _os) {
		if (null != this.vRoomList) {
			_os.write( this.vRoomList, 0 );
		}
	}

	/**
	 * Shared by all instances. It is a one-element prototype list, built on first use, that tells
	 * the stream which element type to decode for tag 0.
	 */
	static ArrayList<LiveRoomRsp> cache_vRoomList;

	@Override
	public void readFrom(final JceInputStream _is) {
		if (null == cache_vRoomList) {
			cache_vRoomList = new ArrayList<LiveRoomRsp>();
			cache_vRoomList.add( new LiveRoomRsp() );
		}
		this.setVRoomList( _is.read( cache_vRoomList, 0, false ) );
	}

	@Override
	public void display(final StringBuilder _os, final int _level) {
		final JceDisplayer _ds = new JceDisplayer( _os, _level );
		_ds.display( this.vRoomList, "vRoomList" );
	}

	@Override
	public void writeToParcel(final Parcel parcel, final int flags) {
		final JceOutputStream os = new JceOutputStream();
		writeTo( os );
		parcel.writeByteArray( os.toByteArray() );
	}

	/**
	 * Returning 0 means the parcel contents carry no special objects such as file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	public static final Parcelable.Creator<RecommendConnectListRsp> CREATOR = new Parcelable.Creator<RecommendConnectListRsp>() {
		@Override
		public RecommendConnectListRsp createFromParcel(final Parcel parcel) {
			// Must read back the single byte array that writeToParcel wrote, from the same
			// position in the parcel.
			final byte[] bytes = parcel.createByteArray();
			final JceInputStream is = new JceInputStream();
			is.warp( bytes );
			final RecommendConnectListRsp obj = new RecommendConnectListRsp();
			obj.readFrom( is );
			return obj;
		}

		@Override
		public RecommendConnectListRsp[] newArray(final int size) {
			return new RecommendConnectListRsp[size];
		}
	};
	public String className() {
		return "Show.RecommendConnectListRsp";
  }
	public String fullClassName() {
		return "com.duowan.Show.RecommendConnectListRsp";
  }

}
