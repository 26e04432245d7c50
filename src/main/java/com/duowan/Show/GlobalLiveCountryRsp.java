/*
 * Pairs one CountryCodeRsp with a list of LiveRoomRsp entries; GlobalLiveCountryListRsp holds a
 * list of these. Both fields start null and are left out of the output while null. readFrom uses
 * two lazily built static templates to tell the stream what to decode. The Parcelable methods
 * carry the object as its JCE bytes.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class GlobalLiveCountryRsp extends JceStruct implements Cloneable,
		android.os.Parcelable {

	public GlobalLiveCountryRsp() {
		setTCountry(this.tCountry);
		setVLiveRooms(this.vLiveRooms);
	}

	public GlobalLiveCountryRsp(CountryCodeRsp tCountry,
			ArrayList<LiveRoomRsp> vLiveRooms) {
		setTCountry(tCountry);
		setVLiveRooms(vLiveRooms);
	}

	/**
	 * Starts null, so tag 0 is omitted until a country is set.
	 */
	public CountryCodeRsp tCountry = null;

	public CountryCodeRsp getTCountry() {
		return tCountry;
	}

	public void setTCountry(CountryCodeRsp tCountry) {
		this.tCountry = tCountry;
	}

	public ArrayList<LiveRoomRsp> vLiveRooms = null;

	public ArrayList<LiveRoomRsp> getVLiveRooms() {
		return vLiveRooms;
	}

	public void setVLiveRooms(ArrayList<LiveRoomRsp> vLiveRooms) {
		this.vLiveRooms = vLiveRooms;
	}

	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (null == o || getClass() != o.getClass())
			return false;
		GlobalLiveCountryRsp t = (GlobalLiveCountryRsp) o;
		return (JceUtil.equals(this.tCountry, t.tCountry) && JceUtil.equals(
				this.vLiveRooms, t.vLiveRooms));
	}

	/**
	 * Hashes the same two fields that equals compares, in the same order. Arrays.hashCode gives
	 * (31 + h0) * 31 + h1.
	 */
	public int hashCode() {
		int result[] = { JceUtil.hashCode(this.tCountry),
				JceUtil.hashCode(this.vLiveRooms) };
		return Arrays.hashCode(result);
	}

	/**
	 * Makes a shallow copy, so tCountry and vLiveRooms are shared with the original rather than
	 * copied.
	 */
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
		}
		return o;
	}

	public void writeTo(JceOutputStream _os) {
		if (null != this.tCountry) {
			_os.write(this.tCountry, 0);
		}
		if (null != this.vLiveRooms) {
			_os.write(this.vLiveRooms, 1);
		}
	}

	/**
	 * Static templates shared by every instance and created on the first readFrom. The country
	 * template gives the struct type for tag 0, and the one-element list gives the element type
	 * for tag 1.
	 */
	static CountryCodeRsp cache_tCountry;
	static ArrayList<LiveRoomRsp> cache_vLiveRooms;

	public void readFrom(JceInputStream _is) {
		if (null == cache_tCountry) {
			cache_tCountry = new CountryCodeRsp();
		}
		// The cast narrows the stream's return value to CountryCodeRsp before it is stored through
		// the setter.
		this.setTCountry((CountryCodeRsp) _is.read(cache_tCountry, 0, false));
		if (null == cache_vLiveRooms) {
			cache_vLiveRooms = new ArrayList<LiveRoomRsp>();
			LiveRoomRsp _elem = new LiveRoomRsp();
			cache_vLiveRooms.add(_elem);
		}
		this.setVLiveRooms(_is.read(cache_vLiveRooms,
				1, false));
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.tCountry, "tCountry");
		_ds.display(this.vLiveRooms, "vLiveRooms");
	}

	public int describeContents() {
		return 0;
	}

	/**
	 * Encodes through writeTo into a fresh JceOutputStream and stores the bytes as one array,
	 * which CREATOR below reads back.
	 */
	public void writeToParcel(android.os.Parcel pc, int flag) {
		com.duowan.taf.jce.JceOutputStream _os = new com.duowan.taf.jce.JceOutputStream();
		writeTo(_os);
		pc.writeByteArray(_os.toByteArray());
	}

	public static final android.os.Parcelable.Creator<GlobalLiveCountryRsp> CREATOR = new android.os.Parcelable.Creator<GlobalLiveCountryRsp>() {
		public GlobalLiveCountryRsp createFromParcel(android.os.Parcel pc) {
			byte[] vb = pc.createByteArray();
			com.duowan.taf.jce.JceInputStream _is = new com.duowan.taf.jce.JceInputStream();
			_is.warp(vb);
			GlobalLiveCountryRsp _o = new GlobalLiveCountryRsp();
			_o.readFrom(_is);
			return _o;
		}

		public GlobalLiveCountryRsp[] newArray(int i) {
			return new GlobalLiveCountryRsp[i];
		}
	};

	public String fullClassName() {
		return "com.duowan.Show.GlobalLiveCountryRsp";
	}

	public String className() {
		return "Show.GlobalLiveCountryRsp";
	}

}
