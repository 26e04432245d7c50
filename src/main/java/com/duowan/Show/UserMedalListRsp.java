/*
 * Wraps a list of FanMedal entries as a one-field JCE struct at tag 0. This class is not final,
 * but equals still demands the exact class. hashCode is built from the same list that equals
 * compares.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class UserMedalListRsp extends JceStruct implements Cloneable {

	/**
	 * Null by default, in which case writeTo writes nothing at all.
	 */
	public ArrayList<com.duowan.Show.FanMedal> vMedal = null;

	public UserMedalListRsp() {
		setVMedal(this.vMedal);
	}

	public UserMedalListRsp(ArrayList<com.duowan.Show.FanMedal> vMedal) {
		setVMedal(vMedal);
	}

	public ArrayList<com.duowan.Show.FanMedal> getVMedal() {
		return vMedal;
	}

	public void setVMedal(ArrayList<com.duowan.Show.FanMedal> vMedal) {
		this.vMedal = vMedal;
	}

	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (null == o || getClass() != o.getClass()) {
			return false;
		}

		UserMedalListRsp t = (UserMedalListRsp) o;
		return (JceUtil.equals(this.vMedal, t.vMedal));
	}

	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
		}
		return o;
	}

	public int hashCode() {
		// Arrays.hashCode over one element gives 31 + h, where h is JceUtil's hash of vMedal, so
		// equal lists give equal hashes.
		return Arrays.hashCode(new int[] { JceUtil.hashCode(this.vMedal) });
	}

	public void writeTo(JceOutputStream _os) {
		if (null != this.vMedal) {
			_os.write(this.vMedal, 0);
		}
	}

	/**
	 * Static template shared by every instance. Its single FanMedal element tells read which
	 * element type to decode for tag 0.
	 */
	static ArrayList<com.duowan.Show.FanMedal> cache_vMedal;

	public void readFrom(JceInputStream _is) {
		if (null == cache_vMedal) {
			cache_vMedal = new ArrayList<com.duowan.Show.FanMedal>();

			com.duowan.Show.FanMedal _tmp_cache_vMedal = new com.duowan.Show.FanMedal();
			cache_vMedal.add(_tmp_cache_vMedal);
		}
		// Tag 0 is optional, and setVMedal stores whatever read returns for it.
		setVMedal((_is.read(cache_vMedal,
				0, false)));
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.vMedal, "vMedal");
	}

	public String className() {
		return "Show.UserMedalListRsp";
	}

	public String fullClassName() {
		return "com.duowan.Show.UserMedalListRsp";
	}
}
