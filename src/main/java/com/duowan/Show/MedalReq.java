/*
 * Carries a request of three long values, two ids and a data type, as a JCE struct under tags 0, 1
 * and 2. writeTo always writes all three because none can be null, and readFrom reads them back in
 * the same tag order through the setters. equals, hashCode and display cover the same three
 * fields.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

/**
 * 主播牌子等级列表请求结构
 */
public class MedalReq extends JceStruct implements Cloneable {

	public long lUdbUserId;
	public long lAnchorUdbId;
	public long iDataType;

	/**
	 * All three fields start at zero, and the setter calls afterwards only store those zeros
	 * again.
	 */
	public MedalReq()
	{
		this.lUdbUserId = 0L;

		this.lAnchorUdbId = 0L;

		this.iDataType = 0L;

		setLUdbUserId(this.lUdbUserId);
		setLAnchorUdbId(this.lAnchorUdbId);
		setIDataType(this.iDataType);
	}
	public MedalReq(long lUdbUserId, long lAnchorUdbId, long iDataType) {
		this.lUdbUserId = lUdbUserId;
		this.lAnchorUdbId = lAnchorUdbId;
		this.iDataType = iDataType;
	}

	public long getLUdbUserId(){
		return this.lUdbUserId;
	}
	public void setLUdbUserId(long lUdbUserId){
		this.lUdbUserId = lUdbUserId;
	}
	public long getLAnchorUdbId(){
		return this.lAnchorUdbId;
	}
	public void setLAnchorUdbId(long lAnchorUdbId){
		this.lAnchorUdbId = lAnchorUdbId;
	}
	public long getIDataType(){
		return this.iDataType;
	}
	public void setIDataType(long iDataType){
		this.iDataType = iDataType;
	}

	/**
	 * Equal only for the same runtime class with all three longs matching through JceUtil.equals.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null || this.getClass() != obj.getClass())
			return false;
		MedalReq other = (MedalReq) obj;
		return (JceUtil.equals(this.lUdbUserId, other.lUdbUserId)) && (JceUtil.equals(this.lAnchorUdbId, other.lAnchorUdbId)) && (JceUtil.equals(this.iDataType, other.iDataType));
	}

	/**
	 * Starting from 1, the result is 31*(31*(31*1+h0)+h1)+h2, where h0 to h2 are the JceUtil
	 * hashes of the three fields in tag order. Because it uses the same fields, it stays
	 * consistent with equals.
	 */
	@Override
	public int hashCode() {
		int __result = 1;
		__result = 31 * __result + JceUtil.hashCode(this.lUdbUserId);
		__result = 31 * __result + JceUtil.hashCode(this.lAnchorUdbId);
		__result = 31 * __result + JceUtil.hashCode(this.iDataType);
		return __result;
	}

	/**
	 * Shallow copy via Object.clone; with only primitive fields the copy is fully independent. It
	 * returns null if CloneNotSupportedException is thrown.
	 */
	public Object clone()
	{
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex){
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.lUdbUserId, 0);
		_os.write(this.lAnchorUdbId, 1);
		_os.write(this.iDataType, 2);
	}

	/**
	 * Each read is optional, and the current value passed in gives the stream the long type to
	 * decode for that tag.
	 */
	public void readFrom(JceInputStream _is)
	{
		setLUdbUserId( _is.read(this.lUdbUserId, 0, false));
		setLAnchorUdbId( _is.read(this.lAnchorUdbId, 1, false));
		setIDataType( _is.read(this.iDataType, 2, false));
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os,_level);
		_ds.display(this.lUdbUserId, "lUdbUserId");
		_ds.display(this.lAnchorUdbId, "lAnchorUdbId");
		_ds.display(this.iDataType, "iDataType");
	}

	public String className() {
		return "Show.MedalReq";
	}

	public String fullClassName() {
		return "com.duowan.Show.MedalReq";
	}

}
