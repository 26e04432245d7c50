/*
 * Carries thirteen request fields (eight strings, two ints and three longs) and converts them to
 * and from tagged JCE bytes, a readable dump and an Android Parcel. Tags run from 0 to 12 in
 * declaration order, and writeTo and readFrom must use the same number for each field. The eight
 * strings are written only when non-null, while the five numbers are always written. equals and
 * hashCode cover all thirteen fields in the same order, so a new field must be added to both, as
 * well as to writeTo, readFrom and display.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceStruct;

public class LiveRoomInfoReq extends JceStruct implements Cloneable, android.os.Parcelable {
	public String sPathFilter = "";
	public String sDeviceId = "";
	public int iDeviceType = 0;
	public String sVersion = "";
	public String sIp = "";
	public String sChannel = "";
	public String sRequestSource = "";
	/**
	 * The three 64-bit ids take tags 7, 8 and 9, right after the last string in the first block.
	 */
	public long lAnchorId = 0L;
	public long lUserId = 0L;
	public long lRoomId = 0L;
	public int iVersionCode = 0;
	public String sMac = "";
	public String sDeviceInfo = "";

	/**
	 * Each setter gets the field's own initial value, so a default instance has empty strings and
	 * zero numbers. CREATOR builds one of these before readFrom fills it.
	 */
	public LiveRoomInfoReq() {
		setSPathFilter(this.sPathFilter);
		setSDeviceId(this.sDeviceId);
		setIDeviceType(this.iDeviceType);
		setSVersion(this.sVersion);
		setSIp(this.sIp);
		setSChannel(this.sChannel);
		setSRequestSource(this.sRequestSource);
		setLAnchorId(this.lAnchorId);
		setLUserId(this.lUserId);
		setLRoomId(this.lRoomId);
		setIVersionCode(this.iVersionCode);
		setSMac(this.sMac);
		setSDeviceInfo(this.sDeviceInfo);
	}

	/**
	 * The parameter order matches the tag order 0 to 12, so a positional call lines up with the
	 * wire layout. Values are stored unchanged, including null strings.
	 */
	public LiveRoomInfoReq(String sPathFilter, String sDeviceId, int iDeviceType, String sVersion, String sIp, String sChannel, String sRequestSource, long lAnchorId, long lUserId, long lRoomId, int iVersionCode, String sMac, String sDeviceInfo) {
		setSPathFilter(sPathFilter);
		setSDeviceId(sDeviceId);
		setIDeviceType(iDeviceType);
		setSVersion(sVersion);
		setSIp(sIp);
		setSChannel(sChannel);
		setSRequestSource(sRequestSource);
		setLAnchorId(lAnchorId);
		setLUserId(lUserId);
		setLRoomId(lRoomId);
		setIVersionCode(iVersionCode);
		setSMac(sMac);
		setSDeviceInfo(sDeviceInfo);
	}

	public String getSPathFilter() {
		return this.sPathFilter;
	}

	public void setSPathFilter(String sPathFilter) {
		this.sPathFilter = sPathFilter;
	}

	public String getSDeviceId() {
		return this.sDeviceId;
	}

	public void setSDeviceId(String sDeviceId) {
		this.sDeviceId = sDeviceId;
	}

	public int getIDeviceType() {
		return this.iDeviceType;
	}

	public void setIDeviceType(int iDeviceType) {
		this.iDeviceType = iDeviceType;
	}

	public String getSVersion() {
		return this.sVersion;
	}

	public void setSVersion(String sVersion) {
		this.sVersion = sVersion;
	}

	public String getSIp() {
		return this.sIp;
	}

	public void setSIp(String sIp) {
		this.sIp = sIp;
	}

	public String getSChannel() {
		return this.sChannel;
	}

	public void setSChannel(String sChannel) {
		this.sChannel = sChannel;
	}

	public String getSRequestSource() {
		return this.sRequestSource;
	}

	public void setSRequestSource(String sRequestSource) {
		this.sRequestSource = sRequestSource;
	}

	public long getLAnchorId() {
		return this.lAnchorId;
	}

	public void setLAnchorId(long lAnchorId) {
		this.lAnchorId = lAnchorId;
	}

	public long getLUserId() {
		return this.lUserId;
	}

	public void setLUserId(long lUserId) {
		this.lUserId = lUserId;
	}

	public long getLRoomId() {
		return this.lRoomId;
	}

	public void setLRoomId(long lRoomId) {
		this.lRoomId = lRoomId;
	}

	public int getIVersionCode() {
		return this.iVersionCode;
	}

	public void setIVersionCode(int iVersionCode) {
		this.iVersionCode = iVersionCode;
	}

	public String getSMac() {
		return this.sMac;
	}

	public void setSMac(String sMac) {
		this.sMac = sMac;
	}

	public String getSDeviceInfo() {
		return this.sDeviceInfo;
	}

	public void setSDeviceInfo(String sDeviceInfo) {
		this.sDeviceInfo = sDeviceInfo;
	}

	/**
	 * Requires the exact same runtime class, then compares all thirteen fields through
	 * JceUtil.equals, stopping at the first mismatch.
	 */
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null)
			return false;
		if (getClass() != o.getClass())
			return false;
		LiveRoomInfoReq t = (LiveRoomInfoReq) o;
		return com.duowan.taf.jce.JceUtil.equals(this.sPathFilter, t.sPathFilter)
				&& com.duowan.taf.jce.JceUtil.equals(this.sDeviceId, t.sDeviceId)
				&& com.duowan.taf.jce.JceUtil.equals(this.iDeviceType, t.iDeviceType)
				&& com.duowan.taf.jce.JceUtil.equals(this.sVersion, t.sVersion)
				&& com.duowan.taf.jce.JceUtil.equals(this.sIp, t.sIp)
				&& com.duowan.taf.jce.JceUtil.equals(this.sChannel, t.sChannel)
				&& com.duowan.taf.jce.JceUtil.equals(this.sRequestSource, t.sRequestSource)
				&& com.duowan.taf.jce.JceUtil.equals(this.lAnchorId, t.lAnchorId)
				&& com.duowan.taf.jce.JceUtil.equals(this.lUserId, t.lUserId)
				&& com.duowan.taf.jce.JceUtil.equals(this.lRoomId, t.lRoomId)
				&& com.duowan.taf.jce.JceUtil.equals(this.iVersionCode, t.iVersionCode)
				&& com.duowan.taf.jce.JceUtil.equals(this.sMac, t.sMac)
				&& com.duowan.taf.jce.JceUtil.equals(this.sDeviceInfo, t.sDeviceInfo);
	}

	public int hashCode() {
		// Arrays.hashCode starts at 1 and folds each entry as 31*h+e, so swapping two entries
		// changes the hash. The list must stay in step with the fields compared in equals.
		return java.util.Arrays.hashCode(new int[]{
				com.duowan.taf.jce.JceUtil.hashCode(this.sPathFilter),
				com.duowan.taf.jce.JceUtil.hashCode(this.sDeviceId),
				com.duowan.taf.jce.JceUtil.hashCode(this.iDeviceType),
				com.duowan.taf.jce.JceUtil.hashCode(this.sVersion),
				com.duowan.taf.jce.JceUtil.hashCode(this.sIp),
				com.duowan.taf.jce.JceUtil.hashCode(this.sChannel),
				com.duowan.taf.jce.JceUtil.hashCode(this.sRequestSource),
				com.duowan.taf.jce.JceUtil.hashCode(this.lAnchorId),
				com.duowan.taf.jce.JceUtil.hashCode(this.lUserId),
				com.duowan.taf.jce.JceUtil.hashCode(this.lRoomId),
				com.duowan.taf.jce.JceUtil.hashCode(this.iVersionCode),
				com.duowan.taf.jce.JceUtil.hashCode(this.sMac),
				com.duowan.taf.jce.JceUtil.hashCode(this.sDeviceInfo)});
	}

	/**
	 * Returns super.clone, or null when CloneNotSupportedException is thrown, without rethrowing.
	 */
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
		}
		return o;
	}

	/**
	 * Strings and numbers interleave in tag order: tag 2 is the int iDeviceType between two
	 * strings, and tags 7 to 10 form the numeric block. A null string leaves its tag out entirely.
	 */
	public void writeTo(com.duowan.taf.jce.JceOutputStream _os) {
		if (this.sPathFilter != null) {
			_os.write(this.sPathFilter, 0);
		}
		if (this.sDeviceId != null) {
			_os.write(this.sDeviceId, 1);
		}
		// Numbers have no null state, so they are written unconditionally, zero included.
		_os.write(this.iDeviceType, 2);
		if (this.sVersion != null) {
			_os.write(this.sVersion, 3);
		}
		if (this.sIp != null) {
			_os.write(this.sIp, 4);
		}
		if (this.sChannel != null) {
			_os.write(this.sChannel, 5);
		}
		if (this.sRequestSource != null) {
			_os.write(this.sRequestSource, 6);
		}
		_os.write(this.lAnchorId, 7);
		_os.write(this.lUserId, 8);
		_os.write(this.lRoomId, 9);
		_os.write(this.iVersionCode, 10);
		if (this.sMac != null) {
			_os.write(this.sMac, 11);
		}
		if (this.sDeviceInfo != null)
			_os.write(this.sDeviceInfo, 12);
	}

	/**
	 * Each string comes from readString with only its tag. Every tag is read with the flag false,
	 * marking it as not required.
	 */
	public void readFrom(com.duowan.taf.jce.JceInputStream _is) {
		setSPathFilter(_is.readString(0, false));
		setSDeviceId(_is.readString(1, false));
		// For each number the current field value is passed with the tag; on a fresh object from
		// CREATOR that value is 0.
		setIDeviceType(_is.read(this.iDeviceType, 2, false));
		setSVersion(_is.readString(3, false));
		setSIp(_is.readString(4, false));
		setSChannel(_is.readString(5, false));
		setSRequestSource(_is.readString(6, false));
		setLAnchorId(_is.read(this.lAnchorId, 7, false));
		setLUserId(_is.read(this.lUserId, 8, false));
		setLRoomId(_is.read(this.lRoomId, 9, false));
		setIVersionCode(_is.read(this.iVersionCode, 10, false));
		setSMac(_is.readString(11, false));
		setSDeviceInfo(_is.readString(12, false));
	}

	/**
	 * Dumps the fields with their names through a JceDisplayer at the given level, in the same
	 * order as the tags.
	 */
	public void display(StringBuilder _os, int _level) {
		com.duowan.taf.jce.JceDisplayer _ds = new com.duowan.taf.jce.JceDisplayer(_os, _level);
		_ds.display(this.sPathFilter, "sPathFilter");
		_ds.display(this.sDeviceId, "sDeviceId");
		_ds.display(this.iDeviceType, "iDeviceType");
		_ds.display(this.sVersion, "sVersion");
		_ds.display(this.sIp, "sIp");
		_ds.display(this.sChannel, "sChannel");
		_ds.display(this.sRequestSource, "sRequestSource");
		_ds.display(this.lAnchorId, "lAnchorId");
		_ds.display(this.lUserId, "lUserId");
		_ds.display(this.lRoomId, "lRoomId");
		_ds.display(this.iVersionCode, "iVersionCode");
		_ds.display(this.sMac, "sMac");
		_ds.display(this.sDeviceInfo, "sDeviceInfo");
	}

	/**
	 * The request is parceled as one JCE byte array produced by writeTo, which createFromParcel
	 * decodes with readFrom; flags is ignored.
	 */
	public void writeToParcel(android.os.Parcel dest, int flags) {
		com.duowan.taf.jce.JceOutputStream os = new com.duowan.taf.jce.JceOutputStream();
		writeTo(os);
		dest.writeByteArray(os.toByteArray());
	}

	public String fullClassName() {
		return "com.duowan.Show.LiveRoomInfoReq";
	}

	public String className() {
		return "Show.LiveRoomInfoReq";
	}

	/**
	 * Zero under the Parcelable contract means no file descriptors are in the parceled content.
	 */
	public int describeContents() {
		return 0;
	}

	/**
	 * Android finds this static CREATOR by name to rebuild LiveRoomInfoReq objects from a Parcel.
	 */
	public static final android.os.Parcelable.Creator<LiveRoomInfoReq> CREATOR = new android.os.Parcelable.Creator<LiveRoomInfoReq>() {
		public LiveRoomInfoReq createFromParcel(android.os.Parcel source) {
			byte[] vStr = source.createByteArray();
			com.duowan.taf.jce.JceInputStream is = new com.duowan.taf.jce.JceInputStream();
			// The byte array must reach the stream through warp before readFrom runs, since
			// readFrom decodes only from that input.
			is.warp(vStr);
			LiveRoomInfoReq result = new LiveRoomInfoReq();
			result.readFrom(is);
			return result;
		}

		// Required by Parcelable.Creator; the array entries start as null.
		public LiveRoomInfoReq[] newArray(int size) {
			return new LiveRoomInfoReq[size];
		}
	};
}
