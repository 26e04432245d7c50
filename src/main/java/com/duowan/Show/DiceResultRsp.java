/*
 * Carries the list of dice values as a single optional field at tag 0. It serialises through JCE
 * the same way the request does. It travels through an Android Parcel as the bytes produced by
 * writeTo, which CREATOR decodes with readFrom.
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
 * 骰子结果的响应
 */
public class DiceResultRsp extends JceStruct implements Cloneable, Parcelable {

	/**
	 * 骰子列表
	 */
	public ArrayList<Integer> vDiceList = null;

	public DiceResultRsp() {
		setVDiceList(vDiceList);
	}

	public DiceResultRsp(ArrayList<Integer> vDiceList) {
		setVDiceList(vDiceList);
	}

	public ArrayList<Integer> getVDiceList() {
		return vDiceList;
	}

	public void setVDiceList(ArrayList<Integer> vDiceList) {
		this.vDiceList = vDiceList;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		DiceResultRsp that = (DiceResultRsp) o;

		if (!JceUtil.equals(vDiceList, that.vDiceList)) return false;

		return true;
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(new int[]{JceUtil.hashCode(vDiceList)});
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
		// A null list makes writeTo add nothing to the stream.
		if (null != vDiceList) {
			_os.write(vDiceList, 0);
		}
	}

	public void readFrom(JceInputStream _is) {

		// The shared prototype gets one sample 0 so the reader knows the list holds Integers
		// despite type erasure.
		if (null == cache_vDiceList) {
			cache_vDiceList = new ArrayList<Integer>();
			cache_vDiceList.add(0);
		}
		this.setVDiceList(_is.read(cache_vDiceList, 0, false));
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(vDiceList, "vDiceList");
	}

	public String className() {
		return "Show.DiceResultRsp";
	}

	public String fullClassName() {
		return "com.duowan.Show.DiceResultRsp";
	}

	static ArrayList<Integer> cache_vDiceList;

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel _out, int flags) {
		JceOutputStream _os = new JceOutputStream();
		this.writeTo(_os);
		_out.writeByteArray(_os.toByteArray());
	}

	public static final Creator<DiceResultRsp> CREATOR = new Creator<DiceResultRsp>() {
		// The byte array must be the one written by writeToParcel. It is wrapped and decoded into
		// a fresh instance.
		public DiceResultRsp createFromParcel(Parcel _in) {
			byte[] _buf = _in.createByteArray();
			JceInputStream _is = new JceInputStream();
			_is.warp(_buf);
			DiceResultRsp _o = new DiceResultRsp();
			_o.readFrom(_is);
			return _o;
		}

		// Android uses newArray to allocate typed arrays, and every slot starts null.
		public DiceResultRsp[] newArray(int size) {
			return new DiceResultRsp[size];
		}
	};
}
