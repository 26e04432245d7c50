/*
 * Holds a request to send one message as a JCE struct under tags 0 to 5: the sending user, the
 * receiver id, a type code, a byte payload, a client-side message id and a string map of
 * properties. writeTo emits the tags in order and omits the three reference fields when they are
 * null. readFrom decodes the same tags, using static template objects so the stream knows which
 * types to build for the user, the payload and the map. equals compares all six fields.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.HashMap;
import java.util.Map;

public final class IMMsgSendReq extends JceStruct implements Cloneable {

	/**
	 * Templates for reading tags 0, 3 and 5; each is created on the first readFrom and reused by
	 * all later reads on any instance.
	 */
	static UserId cache_tUserId;
	static byte[] cache_vData;
	static Map<String, String> cache_mMsgProperty;

	/**
	 * Runs every setter with its field's own initial value, leaving tUserId, vData and
	 * mMsgProperty null.
	 */
	public IMMsgSendReq() {
		setTUserId(tUserId);
		setLRcvrUid(lRcvrUid);
		setIDataType(iDataType);
		setVData(vData);
		setLClientMsgId(lClientMsgId);
		setMMsgProperty(mMsgProperty);
	}
	public IMMsgSendReq(UserId tUserId, long lRcvrUid, int iDataType, byte[] vData, long lClientMsgId, Map<String, String> mMsgProperty) {
		setTUserId( tUserId );
		setLRcvrUid( lRcvrUid );
		setIDataType( iDataType );
		setVData( vData );
		setLClientMsgId( lClientMsgId );
		setMMsgProperty( mMsgProperty );
	}

	public UserId getTUserId() {
		return this.tUserId;
	}

	public void setTUserId(UserId tUserId) {
		this.tUserId = tUserId;
	}

	public long getLRcvrUid() {
		return this.lRcvrUid;
	}

	public void setLRcvrUid(long lRcvrUid) {
		this.lRcvrUid = lRcvrUid;
	}

	public int getIDataType() {
		return this.iDataType;
	}

	public void setIDataType(int iDataType) {
		this.iDataType = iDataType;
	}

	public byte[] getVData() {
		return this.vData;
	}

	public void setVData(byte[] vData) {
		this.vData = vData;
	}

	public long getLClientMsgId() {
		return this.lClientMsgId;
	}

	public void setLClientMsgId(long lClientMsgId) {
		this.lClientMsgId = lClientMsgId;
	}

	public Map<String, String> getMMsgProperty() {
		return this.mMsgProperty;
	}

	public void setMMsgProperty(Map<String, String> mMsgProperty) {
		this.mMsgProperty = mMsgProperty;
	}

	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;
		IMMsgSendReq t = (IMMsgSendReq) o;
		// Fields are compared one by one and the first mismatch ends the check; all six must match
		// for the result to be true.
		return (JceUtil.equals(tUserId, t.tUserId)
				&& JceUtil.equals(lRcvrUid, t.lRcvrUid)
				&& JceUtil.equals(iDataType, t.iDataType)
				&& JceUtil.equals(vData, t.vData)
				&& JceUtil.equals(lClientMsgId, t.lClientMsgId)
				&& JceUtil.equals(mMsgProperty, t.mMsgProperty));
	}

	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}

	/**
	 * Shallow copy: tUserId, vData and mMsgProperty are shared between the copy and the original.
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
		// Null reference fields are left out of the output rather than written, so a reader finds
		// those tags absent.
		if (null != tUserId) {
			_os.write(tUserId, 0);
		}
		_os.write(lRcvrUid, 1);
		_os.write(iDataType, 2);
		if (null != vData) {
			_os.write(vData, 3);
		}
		_os.write(lClientMsgId, 4);
		if (null != mMsgProperty) {
			_os.write(mMsgProperty, 5);
		}
	}

	public void readFrom(JceInputStream _is) {
		if (cache_tUserId == null) {
			cache_tUserId = new com.duowan.Show.UserId();
		}
		// The cast is needed because the struct read hands back the base struct type.
		setTUserId( (UserId) _is.read(cache_tUserId, 0, false));
		setLRcvrUid( _is.read(lRcvrUid, 1, false));
		setIDataType( _is.read(iDataType, 2, false));
		if (cache_vData == null) {
			cache_vData = new byte[1];
			cache_vData[0] = 0;
		}
		setVData( _is.read(cache_vData, 3, false));
		setLClientMsgId( _is.read(lClientMsgId, 4, false));
		// The map template gets one sample entry, whose String key and value give the reader the
		// types to decode for tag 5.
		if (cache_mMsgProperty == null) {
			cache_mMsgProperty = new HashMap<String, String>();
			cache_mMsgProperty.put("", "");
		}
		setMMsgProperty( _is.read(
				cache_mMsgProperty, 5, false));
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(tUserId, "tUserId");
		_ds.display(lRcvrUid, "lRcvrUid");
		_ds.display(iDataType, "iDataType");
		_ds.display(vData, "vData");
		_ds.display(lClientMsgId, "lClientMsgId");
		_ds.display(mMsgProperty, "mMsgProperty");
	}

	public String className() {
		return "Show.IMMsgSendReq";
	}

	public String fullClassName() {
		return "com.duowan.Show.IMMsgSendReq";
	}

	public UserId tUserId = null;
	public long lRcvrUid = 0L;
	public int iDataType = 0;
	public byte[] vData = null;
	public long lClientMsgId = 0L;
	public Map<String, String> mMsgProperty = null;

}
