/*
 * Wraps a single String-to-String map at tag 0 as a JCE response struct. writeTo writes the map
 * only when it is non-null. readFrom decodes it using a static template map that is created on
 * first use and shared by all instances.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.HashMap;
import java.util.Map;

public final class IMMsgCenterSettingRsp extends JceStruct implements Cloneable {

	/** 设置 */
	public Map<String, String> mSetting = null;

	/**
	 * Leaves mSetting null, so an unset instance writes nothing at all.
	 */
	public IMMsgCenterSettingRsp() {
		setMSetting(this.mSetting);
	}

	public IMMsgCenterSettingRsp(Map<String, String> mSetting) {
		setMSetting(mSetting);
	}

	public Map<String, String> getMSetting() {
		return mSetting;
	}

	public void setMSetting(Map<String, String> mSetting) {
		this.mSetting = mSetting;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		IMMsgCenterSettingRsp msg = (IMMsgCenterSettingRsp) o;
		// Equality rests on the map alone.
		return (JceUtil.equals(this.mSetting, msg.mSetting));
	}

	/**
	 * Always returns 0 and prints a stack trace on each call.
	 */
	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}

	/**
	 * The clone shares the same map object.
	 */
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
		}
		return o;
	}

	public void writeTo(JceOutputStream _os) {
		if (null != this.mSetting) {
			_os.write(this.mSetting, 0);
		}
	}

	static Map<String, String> cache_mSetting;

	public void readFrom(JceInputStream _is) {
		// The single empty key/value pair shows the stream a String key type and a String value
		// type; the entry itself carries no data.
		if (null == cache_mSetting) {
			cache_mSetting = new HashMap<String, String>();
			String key = "";
			String value = "";
			cache_mSetting.put(key, value);
		}
		setMSetting(_is.read(cache_mSetting, 0, false));
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.mSetting, "mSetting");
	}

	public String className() {
		return "Show.IMMsgCenterSettingRsp";
	}

	public String fullClassName() {
		return "com.duowan.Show.IMMsgCenterSettingRsp";
	}

}
