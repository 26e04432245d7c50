/*
 * Batch reply holding an error code and a map from long ids to a boolean status. writeTo sends the
 * code at tag 0, and the map at tag 1 when it is non-null. readFrom reads them back as optional
 * tags, using a static one-entry map as the type template. equals, hashCode and display cover both
 * fields.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class QueryIsNewAudienceBatchRsp extends JceStruct implements Cloneable {

	/**
	 * Template map shared across instances; its single entry tells the reader to decode Long keys
	 * and Boolean values.
	 */
	static Map<Long, Boolean> cache_mapStatus = null;

	/**
	 * 错误码
	 */
	public int iErrCode;
	/**
	 * 用户是否为新观众的状态集合
	 */
	public Map<Long, Boolean> mapStatus;

	public QueryIsNewAudienceBatchRsp() {
		this.setIErrCode(0);
		this.setMapStatus(null);
	}

	public QueryIsNewAudienceBatchRsp(int iErrCode, Map<Long, Boolean> mapStatus) {
		this.setIErrCode(iErrCode);
		this.setMapStatus(mapStatus);
	}

	public int getIErrCode() {
		return this.iErrCode;
	}

	public void setIErrCode(int iErrCode) {
		this.iErrCode = iErrCode;
	}

	public Map<Long, Boolean> getMapStatus() {
		return this.mapStatus;
	}

	public void setMapStatus(Map<Long, Boolean> mapStatus) {
		this.mapStatus = mapStatus;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		QueryIsNewAudienceBatchRsp t = (QueryIsNewAudienceBatchRsp) o;
		return (
				JceUtil.equals(this.iErrCode, t.iErrCode) &&
						JceUtil.equals(this.mapStatus, t.mapStatus)
		);
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(new int[]{
				JceUtil.hashCode(this.iErrCode),
				JceUtil.hashCode(this.mapStatus)
		});
	}

	@Override
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
		}
		return o;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.write(this.iErrCode, 0);
		// A null map skips tag 1, so nothing is written for it.
		if (this.mapStatus != null) {
			_os.write(this.mapStatus, 1);
		}
	}

	@Override
	public void readFrom(JceInputStream _is) {
		this.setIErrCode(_is.read(this.iErrCode, 0, false));
		// Filled once on first use; the entry 0L to false only fixes the key and value types and
		// does not stand for any real id.
		if (cache_mapStatus == null) {
			cache_mapStatus = new HashMap<>();
			Long tmp0 = 0L;
			Boolean tmp1 = false;
			cache_mapStatus.put(tmp0, tmp1);
		}
		// The decoded map is assigned as a whole and replaces whatever mapStatus held before.
		this.setMapStatus(_is.read(cache_mapStatus, 1, false));
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.iErrCode, "iErrCode");
		_ds.display(this.mapStatus, "mapStatus");
	}

	public String className() {
		return "Show.QueryIsNewAudienceBatchRsp";
	}

	public String fullClassName() {
		return "com.duowan.Show.QueryIsNewAudienceBatchRsp";
	}
}
