/*
 * Holds six location strings (continent, country, region, city, ISP and country code) and maps
 * them to JCE tags 0 through 5 in that order. writeTo skips any null string, readFrom reads each
 * tag as an optional string, and equals compares all six. No hashing or Parcel support is built on
 * these fields.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class GetUserLocateInfoRsp extends JceStruct implements Cloneable{

	/**
	 * Fields start as empty strings rather than null, so a default instance writes all six tags.
	 */
	public GetUserLocateInfoRsp() {
		setSContinent(sContinent);
		setSCountry(sCountry);
		setSRegion(sRegion);
		setSCity(sCity);
		setSIsp(sIsp);
		setSCountryCode(sCountryCode);
	}

	public GetUserLocateInfoRsp(String sContinent,String sCountry,String sRegion,String sCity,String sIsp,String sCountryCode) {
		setSContinent(sContinent);
		setSCountry(sCountry);
		setSRegion(sRegion);
		setSCity(sCity);
		setSIsp(sIsp);
		setSCountryCode(sCountryCode);
	}

	public String getSContinent() {
		return sContinent;
	}

	public void setSContinent(String sContinent) {
		this.sContinent = sContinent;
	}

	public String getSCountry() {
		return sCountry;
	}

	public void setSCountry(String sCountry) {
		this.sCountry = sCountry;
	}

	public String getSRegion() {
		return sRegion;
	}

	public void setSRegion(String sRegion) {
		this.sRegion = sRegion;
	}

	public String getSCity() {
		return sCity;
	}

	public void setSCity(String sCity) {
		this.sCity = sCity;
	}

	public String getSIsp() {
		return sIsp;
	}

	public void setSIsp(String sIsp) {
		this.sIsp = sIsp;
	}

	public String getSCountryCode() {
		return sCountryCode;
	}

	public void setSCountryCode(String sCountryCode) {
		this.sCountryCode = sCountryCode;
	}

	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		GetUserLocateInfoRsp target = (GetUserLocateInfoRsp) o;
		// Compares the strings in tag order and stops at the first pair that differs.
		return (JceUtil.equals(sContinent, target.sContinent))
				&& (JceUtil.equals(sCountry, target.sCountry))
				&& (JceUtil.equals(sRegion, target.sRegion))
				&& (JceUtil.equals(sCity, target.sCity))
				&& (JceUtil.equals(sIsp, target.sIsp))
				&& (JceUtil.equals(sCountryCode, target.sCountryCode));
	}

	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}

	public Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
		}
		return null;
	}

	public void writeTo(JceOutputStream _os) {
		// Only null strings are skipped. An empty string is still written, so a default instance
		// and one whose fields were set to null encode differently.
		if (null != sContinent) {
			_os.write(sContinent, 0);
		}
		if (null != sCountry) {
			_os.write(sCountry, 1);
		}
		if (null != sRegion) {
			_os.write(sRegion, 2);
		}
		if (null != sCity) {
			_os.write(sCity, 3);
		}
		if (null != sIsp) {
			_os.write(sIsp, 4);
		}
		if (null != sCountryCode) {
			_os.write(sCountryCode, 5);
		}
	}

	/**
	 * Unlike the primitive reads in the other structs, readString takes no fallback value. Each
	 * field therefore takes whatever the stream returns for its tag rather than keeping its
	 * previous string.
	 */
	public void readFrom(JceInputStream _is) {
		setSContinent(_is.readString(0, false));
		setSCountry(_is.readString(1, false));
		setSRegion(_is.readString(2, false));
		setSCity(_is.readString(3, false));
		setSIsp(_is.readString(4, false));
		setSCountryCode(_is.readString(5, false));
	}

	public void display(StringBuilder _os, int _level) {
		// Prints the six strings in tag order, each labelled with its field name.
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(sContinent, "sContinent");
		_ds.display(sCountry, "sCountry");
		_ds.display(sRegion, "sRegion");
		_ds.display(sCity, "sCity");
		_ds.display(sIsp, "sIsp");
		_ds.display(sCountryCode, "sCountryCode");
	}

	public String className() {
		return "Show.GetUserLocateInfoRsp";
	}

	public String fullClassName() {
		return "com.duowan.Show.GetUserLocateInfoRsp";
	}

	public String sContinent = "";

	public String sCountry = "";

	public String sRegion = "";

	public String sCity = "";

	public String sIsp = "";

	public String sCountryCode = "";
}
