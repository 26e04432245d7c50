/*
 * Returns message history as a JCE struct: a list of IMMsgSession at tag 0, a sync key string at
 * tag 1 and a boolean bOver at tag 2. The list and the key are written only when non-null, and
 * bOver is always written. readFrom takes every tag as optional and decodes the list through a
 * static one-element template list shared by all instances. The sSyncKey here has the same name
 * and tag as the one in IMMsgHistoryReq.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;

public final class IMMsgHistoryRsp extends JceStruct implements Cloneable {

	/** Sessions */
	public ArrayList<IMMsgSession> vMsgSession = null;

	public String sSyncKey = "";

	/**
	 * Defaults to true; on a fresh instance this is also the fallback readFrom uses when tag 2 is
	 * absent.
	 */
	public boolean bOver = true;

	public IMMsgHistoryRsp() {
		setVMsgSession(this.vMsgSession);
		setSSyncKey(this.sSyncKey);
		setBOver(this.bOver);
	}

	public IMMsgHistoryRsp(ArrayList<IMMsgSession> vMsgSession,
			String sSyncKey, boolean bOver) {
		setVMsgSession(vMsgSession);
		setSSyncKey(sSyncKey);
		setBOver(bOver);
	}

	public ArrayList<IMMsgSession> getVMsgSession() {
		return vMsgSession;
	}

	public void setVMsgSession(ArrayList<IMMsgSession> vMsgSession) {
		this.vMsgSession = vMsgSession;
	}

	public String getSSyncKey() {
		return sSyncKey;
	}

	public void setSSyncKey(String sSyncKey) {
		this.sSyncKey = sSyncKey;
	}

	public boolean getBOver() {
		return bOver;
	}

	public void setBOver(boolean bOver) {
		this.bOver = bOver;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		IMMsgHistoryRsp msg = (IMMsgHistoryRsp) o;
		return (JceUtil.equals(this.vMsgSession, msg.vMsgSession))
				&& (JceUtil.equals(this.sSyncKey, msg.sSyncKey))
				&& (JceUtil.equals(this.bOver, msg.bOver));
	}

	/**
	 * Returns 0 for every instance and prints a stack trace on each call.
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
	 * Shallow copy: the session list is shared with the clone.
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
		if (null != this.vMsgSession) {
			_os.write(this.vMsgSession, 0);
		}
		if (null != this.sSyncKey) {
			_os.write(this.sSyncKey, 1);
		}
		// Written even at its default, so the encoded struct always contains tag 2.
		_os.write(this.bOver, 2);
	}

	/**
	 * Built once on the first readFrom; its single IMMsgSession shows the stream which element
	 * type to decode.
	 */
	static ArrayList<IMMsgSession> cache_vMsgSession;

	public void readFrom(JceInputStream _is) {
		if (null == cache_vMsgSession) {
			cache_vMsgSession = new ArrayList<IMMsgSession>();
			IMMsgSession session = new IMMsgSession();
			cache_vMsgSession.add(session);
		}
		setVMsgSession(_is.read(cache_vMsgSession, 0,
				false));
		setSSyncKey(_is.readString(1, false));
		// Falls back to the current bOver if tag 2 is missing, for example true on a new instance.
		setBOver(_is.read(this.bOver, 2, false));
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.vMsgSession, "vMsgSession");
		_ds.display(this.sSyncKey, "sSyncKey");
		_ds.display(this.bOver, "bOver");
	}

	public String className() {
		return "Show.IMMsgHistoryRsp";
	}

	public String fullClassName() {
		return "com.duowan.Show.IMMsgHistoryRsp";
	}

}
