/*
 * Holds one gift effect as an int effect type, an int count that starts at 1 rather than 0, and a
 * resource string. writeTo and readFrom encode these three values under JCE tags 0 to 2. Unlike
 * the response structs in this package, the class is final and has no Parcelable methods.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class GiftEffectInfo extends JceStruct implements Cloneable {

	/**
	 * Each setter rewrites the value the initializer already stored, which leaves iPropsCount at 1
	 * and sResource empty.
	 */
	public GiftEffectInfo() {
		setIEffectType(this.iEffectType);
		setIPropsCount(this.iPropsCount);
		setSResource(this.sResource);
	}

	public GiftEffectInfo(int iEffectType, int iPropsCount, String sResource) {
		setIEffectType(iEffectType);
		setIPropsCount(iPropsCount);
		setSResource(sResource);
	}

	public int iEffectType = 0;

	public int getIEffectType() {
		return iEffectType;
	}

	public void setIEffectType(int iEffectType) {
		this.iEffectType = iEffectType;
	}

	/**
	 * readFrom passes the current value as the fallback for tag 1, so a fresh object decoded
	 * without that tag keeps a count of 1.
	 */
	public int iPropsCount = 1;

	public int getIPropsCount() {
		return iPropsCount;
	}

	public void setIPropsCount(int iPropsCount) {
		this.iPropsCount = iPropsCount;
	}

	public String sResource = "";

	public String getSResource() {
		return sResource;
	}

	public void setSResource(String sResource) {
		this.sResource = sResource;
	}

	/**
	 * Requires an exact class match, then compares all three fields in tag order.
	 */
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (null == o || getClass() != o.getClass()) {
			return false;
		}

		GiftEffectInfo t = (GiftEffectInfo) o;

		return (JceUtil.equals(this.iEffectType, t.iEffectType)
				&& JceUtil.equals(this.iPropsCount, t.iPropsCount) && JceUtil
					.equals(this.sResource, t.sResource));
	}


	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception e) {
			e.printStackTrace();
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

	/**
	 * sResource is left out when null; the two ints are always written.
	 */
	public void writeTo(JceOutputStream _os) {

		_os.write(this.iEffectType, 0);

		_os.write(this.iPropsCount, 1);

		if (null != this.sResource) {
			_os.write(this.sResource, 2);
		}

	}

	public void readFrom(JceInputStream _is) {

		this.setIEffectType(_is.read(iEffectType, 0, false));

		this.setIPropsCount(_is.read(iPropsCount, 1, false));

		this.setSResource(_is.readString(2, false));

	}

	public void display(StringBuilder _os, int _level) {

		JceDisplayer _ds = new JceDisplayer(_os, _level);

		_ds.display(this.iEffectType, "iEffectType");

		_ds.display(this.iPropsCount, "iPropsCount");

		_ds.display(this.sResource, "sResource");

	}

}
