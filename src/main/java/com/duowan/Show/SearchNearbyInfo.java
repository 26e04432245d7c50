/*
 * Describes one nearby place as a JCE struct: a name, a place id, two integer coordinates iLx and
 * iLy, and a vicinity text. writeTo puts the fields under tags 0 to 4, and readFrom reads the same
 * tags back in the same order. className and fullClassName give the short and the
 * package-qualified type names. The class is final and holds no nested structs, so readFrom needs
 * no prototype cache.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class SearchNearbyInfo extends JceStruct implements Cloneable {

	public String sName = "";
    
	public String sPlaceId = "";
    
	public int iLx = 0;
    
	public int iLy = 0;
    
	public String sVicinity = "";

	/**
	 * The setters reassign the initializer values, so a default instance has empty strings and
	 * zero coordinates.
	 */
	public SearchNearbyInfo() {
		this.setSName(sName);
		this.setSPlaceId(sPlaceId);
		this.setILx(iLx);
		this.setILy(iLy);
		this.setSVicinity(sVicinity);
	}

	public SearchNearbyInfo(String sName, String sPlaceId, int iLx, int iLy, String sVicinity) {
		this.setSName(sName);
		this.setSPlaceId(sPlaceId);
		this.setILx(iLx);
		this.setILy(iLy);
		this.setSVicinity(sVicinity);
	}

	public String getSName() {
		return sName;
	}

	public void setSName(String sName) {
		this.sName = sName;
	}

	public String getSPlaceId() {
		return sPlaceId;
	}

	public void setSPlaceId(String sPlaceId) {
		this.sPlaceId = sPlaceId;
	}

	public int getILx() {
		return iLx;
	}

	public void setILx(int iLx) {
		this.iLx = iLx;
	}

	public int getILy() {
		return iLy;
	}

	public void setILy(int iLy) {
		this.iLy = iLy;
	}

	public String getSVicinity() {
		return sVicinity;
	}

	public void setSVicinity(String sVicinity) {
		this.sVicinity = sVicinity;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;
		SearchNearbyInfo t = (SearchNearbyInfo) o;
		// Equality compares all five fields, so two places with the same id but different names
		// are not equal.
		return (JceUtil.equals(this.sName, t.sName))
				&& (JceUtil.equals(this.sPlaceId, t.sPlaceId))
				&& (JceUtil.equals(this.iLx, t.iLx))
				&& (JceUtil.equals(this.iLy, t.iLy))
				&& (JceUtil.equals(this.sVicinity, t.sVicinity));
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
		} catch (CloneNotSupportedException e) {
		}
		return o;
	}

	public void writeTo(JceOutputStream _os) {

		// Strings are written only when non-null, while the two int coordinates at tags 2 and 3
		// are always written.
		if (this.sName != null) {
			_os.write(this.sName, 0);
		}

		if (this.sPlaceId != null) {
			_os.write(this.sPlaceId, 1);
		}

		_os.write(this.iLx, 2);

		_os.write(this.iLy, 3);

		if (this.sVicinity != null) {
			_os.write(this.sVicinity, 4);
		}
	}

	public void readFrom(JceInputStream _is) {
		// String tags are read with readString and ints with read given the current field value;
		// the tag numbers here must match writeTo.
		setSName(_is.readString(0, false));
		setSPlaceId(_is.readString(1, false));
		setILx(_is.read(this.iLx, 2, false));
		setILy(_is.read(this.iLy, 3, false));
		setSVicinity(_is.readString(4, false));
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.sName, "sName");
		_ds.display(this.sPlaceId, "sPlaceId");
		_ds.display(this.iLx, "iLx");
		_ds.display(this.iLy, "iLy");
		_ds.display(this.sVicinity, "sVicinity");
	}

	public String className() {
		return "Show.SearchNearbyInfo";
	}

	public String fullClassName() {
		return "com.duowan.Show.SearchNearbyInfo";
	}
}
