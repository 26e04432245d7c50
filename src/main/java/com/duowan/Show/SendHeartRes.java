/*
 * Holds a resource id and a resource URL string as a JCE struct at tags 0 and 1. Both fields are
 * flat values, so readFrom reads them directly without any sample cache, and display prints them
 * under their field names.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class SendHeartRes extends JceStruct implements Cloneable {

	public int iResId = 0;

	public String sResUrl = "";

	/**
	 * Defaults are id 0 and an empty URL string.
	 */
	public SendHeartRes() {
		setIResId(iResId);
		setSResUrl(sResUrl);
	}

	public SendHeartRes(int iResId, String sResUrl) {
		setIResId(iResId);
		setSResUrl(sResUrl);
	}

	public int getIResId() {
		return iResId;
	}

	public void setIResId(int iResId) {
		this.iResId = iResId;
	}

	public String getSResUrl() {
		return sResUrl;
	}

	public void setSResUrl(String sResUrl) {
		this.sResUrl = sResUrl;
	}

	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;
		SendHeartRes t = (SendHeartRes) o;
		return (JceUtil.equals(this.iResId, t.iResId))
				&& (JceUtil.equals(this.sResUrl, t.sResUrl));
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
		_os.write(this.iResId, 0);
		// A null URL is left out of the stream, while the id is written every time.
		if (this.sResUrl != null) {
			_os.write(this.sResUrl, 1);
		}
	}

	public void readFrom(JceInputStream _is) {
		setIResId(_is.read(iResId, 0, false));
		// The URL is read with readString at tag 1, matching writeTo.
		setSResUrl(_is.readString(1, false));
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.iResId, "iResId");
		_ds.display(this.sResUrl, "sResUrl");
	}

	/**
	 * Returns the short name, without the com.duowan prefix that fullClassName adds.
	 */
	public String className() {
		return "Show.SendHeartRes";
	}

	public String fullClassName() {
		return "com.duowan.Show.SendHeartRes";
	}
}
