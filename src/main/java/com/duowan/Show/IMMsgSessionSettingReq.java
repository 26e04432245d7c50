/*
 * Carries a session-settings request as a JCE struct on tags 0 and 1: the requesting user and a
 * list of long ids. Both fields are optional on the wire, so writeTo skips either one when it is
 * null. readFrom decodes them with static templates for the user struct and for the element type
 * of the id list.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;

public final class IMMsgSessionSettingReq extends JceStruct implements Cloneable {

	static UserId cache_tUserId;
	/**
	 * Template list holding one long 0, so the reader decodes tag 1 as a list of longs; it is
	 * built on the first readFrom and shared by all instances.
	 */
	static ArrayList<Long> cache_vId;
	
	public IMMsgSessionSettingReq() {
		setTUserId(tUserId);
		setVId(vId);
	}
	public IMMsgSessionSettingReq( UserId tUserId, ArrayList<Long> vId ) {
		setTUserId( tUserId );
		setVId( vId );
	}

	public UserId getTUserId() {
		return this.tUserId;
	}

	public void setTUserId(UserId tUserId) {
		this.tUserId = tUserId;
	}

	public ArrayList<Long> getVId() {
		return this.vId;
	}

	public void setVId(ArrayList<Long> vId) {
		this.vId = vId;
	}

	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;
		IMMsgSessionSettingReq t = (IMMsgSessionSettingReq) o;
		return (JceUtil.equals(tUserId, t.tUserId) && JceUtil.equals(vId,
				t.vId));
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
	 * Shallow copy; the copy shares tUserId and the vId list with the original.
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
		if (null != tUserId) {
			_os.write(tUserId, 0);
		}
		if (null != vId) {
			_os.write(vId, 1);
		}
	}

	public void readFrom(JceInputStream _is) {
		if (cache_tUserId == null) {
			cache_tUserId = new com.duowan.Show.UserId();
		}
		setTUserId( (UserId) _is.read(cache_tUserId, 0, false));
		if (cache_vId == null) {
			cache_vId = new ArrayList<Long>();
			// Autoboxed to Long when added, matching the ArrayList<Long> element type.
			long _item2 = 0;
			cache_vId.add(_item2);
		}
		setVId( _is.read(cache_vId, 1, false));
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(tUserId, "tUserId");
		_ds.display(vId, "vId");
	}

	public String className() {
		return "Show.IMMsgSessionSettingReq";
	}

	public String fullClassName() {
		return "com.duowan.Show.IMMsgSessionSettingReq";
	}

	public UserId tUserId = null;
	public ArrayList<Long> vId = null;

}
