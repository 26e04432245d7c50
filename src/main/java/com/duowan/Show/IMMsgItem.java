/*
 * Carries one message record as a JCE struct: ids of the message, sender and receiver, a type
 * code, a raw byte payload and a time value, each written and read under a fixed numeric tag from
 * 0 to 5. Identity rests on lMsgId alone, since compareTo, equals and hashCode all look only at
 * it, so sorting and hashed collections treat two records with the same id as one. writeTo and
 * readFrom must keep the same tag for each field for data to round-trip.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public final class IMMsgItem extends JceStruct implements Comparable<IMMsgItem>, Cloneable {

	/**
	 * Template array handed to the stream when tag 4 is read; it is built on the first readFrom
	 * and then shared by every instance.
	 */
	static byte[] cache_vData;
	
	/**
	 * Passes each field its own initial value, so a new instance holds the defaults declared at
	 * the bottom of the class.
	 */
	public IMMsgItem() {
		setLMsgId(lMsgId);
		setLSndrUid(lSndrUid);
		setLRcvrUid(lRcvrUid);
		setIDataType(iDataType);
		setVData(vData);
		setLTime(lTime);
	}
	public IMMsgItem(long lMsgId, long lSndrUid, long lRcvrUid, int iDataType, byte[] vData, long lTime) {
		setLMsgId( lMsgId );
		setLSndrUid( lSndrUid );
		setLRcvrUid( lRcvrUid );
		setIDataType( iDataType );
		setVData( vData );
		setLTime( lTime );
	}

	public long getLMsgId() {
		return this.lMsgId;
	}

	public void setLMsgId(long lMsgId) {
		this.lMsgId = lMsgId;
	}

	public long getLSndrUid() {
		return this.lSndrUid;
	}

	public void setLSndrUid(long lSndrUid) {
		this.lSndrUid = lSndrUid;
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

	public long getLTime() {
		return this.lTime;
	}

	public void setLTime(long lTime) {
		this.lTime = lTime;
	}

	// only the message id is the key
	public int compareTo(IMMsgItem t) {
		int ret = 0;
		// Items with lMsgId 7 and 9 order as 7 before 9, whatever their payloads or times hold.
		ret = JceUtil.compareTo(lMsgId, t.lMsgId);
		if (0 != ret)
			return ret;
		return 0;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;
		IMMsgItem t = (IMMsgItem) o;
		return (JceUtil.equals(lMsgId, t.lMsgId));
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(new int[] { JceUtil.hashCode(lMsgId) });
	}

	/**
	 * Object.clone makes a shallow copy, so the copy and the original share the same vData array.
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
		_os.write(lMsgId, 0);
		_os.write(lSndrUid, 1);
		_os.write(lRcvrUid, 2);
		_os.write(iDataType, 3);
		// A null payload writes no tag 4 at all.
		if (null != vData) {
			_os.write(vData, 4);
		}
		_os.write(lTime, 5);
	}

	public void readFrom(JceInputStream _is) {
		// Each read is given the current field value as its default for an absent optional tag.
		setLMsgId(_is.read(lMsgId, 0, false));
		setLSndrUid(_is.read(lSndrUid, 1, false));
		setLRcvrUid(_is.read(lRcvrUid, 2, false));
		setIDataType(_is.read(iDataType, 3, false));
		if (cache_vData == null) {
			cache_vData = new byte[1];
			cache_vData[0] = 0;
		}
		setVData(_is.read(cache_vData, 4, false));
		setLTime(_is.read(lTime, 5, false));
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(lMsgId, "lMsgId");
		_ds.display(lSndrUid, "lSndrUid");
		_ds.display(lRcvrUid, "lRcvrUid");
		_ds.display(iDataType, "iDataType");
		_ds.display(vData, "vData");
		_ds.display(lTime, "lTime");
	}

	public String className() {
		return "Show.IMMsgItem";
	}

	public String fullClassName() {
		return "com.duowan.Show.IMMsgItem";
	}

	public long lMsgId = 0L;
	public long lSndrUid = 0L;
	public long lRcvrUid = 0L;
	public int iDataType = 0;
	public byte[] vData = null;
	public long lTime = 0L;

}
