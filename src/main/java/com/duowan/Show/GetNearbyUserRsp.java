/*
 * Holds a list of NearbyUser entries and an int bOver, encoded with JCE under tags 0 and 1.
 * writeTo omits the list when it is null. readFrom decodes the list using a static one-element
 * template list shared by all instances, then reads bOver with its current value as the fallback.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;

public final class GetNearbyUserRsp extends JceStruct implements Cloneable{

	public ArrayList<NearbyUser> vUser = null;

	public int bOver = 0;

	/**
	 * Starts with vUser null and bOver 0.
	 */
	public GetNearbyUserRsp() {
		setVUser(this.vUser);
		setBOver(this.bOver);
	}

	public GetNearbyUserRsp(ArrayList<NearbyUser> vUser, int bOver) {
		super();
		setVUser(vUser);
		setBOver(bOver);
	}

	public ArrayList<NearbyUser> getVUser() {
		return vUser;
	}

	public void setVUser(ArrayList<NearbyUser> vUser) {
		this.vUser = vUser;
	}

	public int getBOver() {
		return bOver;
	}

	public void setBOver(int bOver) {
		this.bOver = bOver;
	}

	public boolean equals(Object myObj) {
		if (this == myObj)
			return true;
		if (null == myObj || !(myObj instanceof GetNearbyUserRsp))
			return false;
		GetNearbyUserRsp myClass = (GetNearbyUserRsp) myObj;
		return (JceUtil.equals(this.vUser, myClass.vUser))
				&& (JceUtil.equals(this.bOver, myClass.bOver));
	}

	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}

	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
		}
		return o;
	}

	public void writeTo(JceOutputStream _os) {
		// A null list puts nothing under tag 0, while bOver is always written.
		if (null != vUser) {
			_os.write(vUser, 0);
		}

		_os.write(bOver, 1);
	}

	public void readFrom(JceInputStream _is) {
		// The first call builds the template holding one NearbyUser so the stream knows the
		// element type; later calls reuse it.
		if (null == cache_vUser) {
			cache_vUser = new ArrayList<NearbyUser>();
			NearbyUser vRecv0 = new NearbyUser();
			cache_vUser.add(vRecv0);

		}
		setVUser(_is.read(cache_vUser, 0, false));

		setBOver(_is.read(bOver, 1, false));
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(vUser, "vUser");
		_ds.display(bOver, "bOver");
	}

	/**
	 * Shared by every instance and assigned only inside readFrom.
	 */
	static ArrayList<NearbyUser> cache_vUser;

	public String className() {
		return "Show.GetNearbyUserRsp";
	}

	public String fullClassName() {
		return "com.duowan.Show.GetNearbyUserRsp";
	}
}
