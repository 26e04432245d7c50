/*
 * Wraps a list of GlobalLiveCountryRsp entries plus an extra string, encoded under JCE tags 0 and
 * 1. readFrom decodes the list against a shared static template list. The Parcelable methods move
 * the object as its JCE bytes, so decoding a parcel runs through the same readFrom path.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class GlobalLiveCountryListRsp extends JceStruct implements Cloneable,
		android.os.Parcelable {
	/**
	 * A static template shared by all instances, created on the first readFrom and then reused. It
	 * holds one blank element so the stream knows which type to decode each list item into.
	 */
	static ArrayList<GlobalLiveCountryRsp> cache_vData;

	public GlobalLiveCountryListRsp() {
		setVData(this.vData);
		setSExtra(this.sExtra);
	}

	public GlobalLiveCountryListRsp(ArrayList<GlobalLiveCountryRsp> vData,
			String sExtra) {
		setVData(vData);
		setSExtra(sExtra);
	}

	/**
	 * Starts null, unlike the string field, so writeTo omits tag 0 for an object whose list was
	 * never set.
	 */
	public ArrayList<GlobalLiveCountryRsp> vData = null;

	public ArrayList<GlobalLiveCountryRsp> getVData() {
		return vData;
	}

	public void setVData(ArrayList<GlobalLiveCountryRsp> vData) {
		this.vData = vData;
	}

	public String sExtra = "";

	public String getSExtra() {
		return sExtra;
	}

	public void setSExtra(String sExtra) {
		this.sExtra = sExtra;
	}

	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (null == o || getClass() != o.getClass())
			return false;
		GlobalLiveCountryListRsp t = (GlobalLiveCountryListRsp) o;
		return (JceUtil.equals(this.vData, t.vData) && JceUtil.equals(
				this.sExtra, t.sExtra));
	}

	/**
	 * Arrays.hashCode folds the two field hashes as (31 + a) * 31 + b. For example, hashes 5 and 7
	 * give (31 + 5) * 31 + 7 = 1123.
	 */
	public int hashCode() {
		int result[] = { JceUtil.hashCode(this.vData),
				JceUtil.hashCode(this.sExtra) };
		return Arrays.hashCode(result);
	}

	/**
	 * Makes a shallow copy, so the clone and the original share the same vData list, and adding to
	 * one list shows in the other.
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
		if (null != this.vData) {
			_os.write(this.vData, 0);
		}
		if (null != this.sExtra) {
			_os.write(this.sExtra, 1);
		}
	}

	/**
	 * The template is checked first because it is static and starts null. What gets stored in
	 * vData is the list the stream returns for tag 0.
	 */
	public void readFrom(JceInputStream _is) {
		if (null == cache_vData) {
			cache_vData = new ArrayList<GlobalLiveCountryRsp>();
			GlobalLiveCountryRsp _elem = new GlobalLiveCountryRsp();
			cache_vData.add(_elem);
		}
		this.setVData(_is.read(cache_vData,
				0, false));
		this.setSExtra(_is.readString(1, false));
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.vData, "vData");
		_ds.display(this.sExtra, "sExtra");
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(android.os.Parcel pc, int flag) {
		com.duowan.taf.jce.JceOutputStream _os = new com.duowan.taf.jce.JceOutputStream();
		writeTo(_os);
		pc.writeByteArray(_os.toByteArray());
	}

	public static final android.os.Parcelable.Creator<GlobalLiveCountryListRsp> CREATOR = new android.os.Parcelable.Creator<GlobalLiveCountryListRsp>() {
		public GlobalLiveCountryListRsp createFromParcel(android.os.Parcel pc) {
			byte[] vb = pc.createByteArray();
			com.duowan.taf.jce.JceInputStream _is = new com.duowan.taf.jce.JceInputStream();
			_is.warp(vb);
			GlobalLiveCountryListRsp _o = new GlobalLiveCountryListRsp();
			_o.readFrom(_is);
			return _o;
		}

		public GlobalLiveCountryListRsp[] newArray(int i) {
			return new GlobalLiveCountryListRsp[i];
		}
	};

	public String fullClassName() {
		return "com.duowan.Show.GlobalLiveCountryListRsp";
	}

	public String className() {
		return "Show.GlobalLiveCountryListRsp";
	}

}
