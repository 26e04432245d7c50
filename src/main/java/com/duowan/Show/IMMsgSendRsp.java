/*
 * Returns the outcome of a send as a JCE struct on tags 0 to 2: the stored message record, an
 * error text and the client message id. The record is encoded as a nested struct under tag 0 and
 * decoded through a static IMMsgItem template.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class IMMsgSendRsp extends JceStruct implements Cloneable {

	/**
	 * Template for decoding tag 0 as an IMMsgItem; it is made on the first readFrom and shared
	 * afterwards.
	 */
	static IMMsgItem cache_tMsgItem;

	public IMMsgSendRsp() {
		setTMsgItem(tMsgItem);
		setSErrMsg(sErrMsg);
		setLClientMsgId(lClientMsgId);
	}
	public IMMsgSendRsp( IMMsgItem tMsgItem, String sErrMsg, long lClientMsgId ) {
		setTMsgItem( tMsgItem );
		setSErrMsg( sErrMsg );
		setLClientMsgId( lClientMsgId );
	}

	public IMMsgItem getTMsgItem() {
		return this.tMsgItem;
	}

	public void setTMsgItem(IMMsgItem tMsgItem) {
		this.tMsgItem = tMsgItem;
	}

	public String getSErrMsg() {
		return this.sErrMsg;
	}

	public void setSErrMsg(String sErrMsg) {
		this.sErrMsg = sErrMsg;
	}

	public long getLClientMsgId() {
		return this.lClientMsgId;
	}

	public void setLClientMsgId(long lClientMsgId) {
		this.lClientMsgId = lClientMsgId;
	}

	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;
		IMMsgSendRsp t = (IMMsgSendRsp) o;
		return (JceUtil.equals(tMsgItem, t.tMsgItem)
				&& JceUtil.equals(sErrMsg, t.sErrMsg)
				&& JceUtil.equals(lClientMsgId, t.lClientMsgId));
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
	 * Shallow copy; the nested tMsgItem is shared with the original, not copied.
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
		// tMsgItem and sErrMsg are skipped when null, while lClientMsgId is always written because
		// a long cannot be null.
		if (null != tMsgItem) {
			_os.write(tMsgItem, 0);
		}
		if (null != sErrMsg) {
			_os.write(sErrMsg, 1);
		}
		_os.write(lClientMsgId, 2);
	}

	public void readFrom(JceInputStream _is) {
		if (cache_tMsgItem == null) {
			cache_tMsgItem = new com.duowan.Show.IMMsgItem();
		}
		setTMsgItem( (IMMsgItem) _is.read(cache_tMsgItem, 0, false));
		// The error text is read by tag alone, with no template, since a string needs no type
		// sample.
		setSErrMsg( _is.readString(1, false));
		setLClientMsgId( _is.read(lClientMsgId, 2, false));
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(tMsgItem, "tMsgItem");
		_ds.display(sErrMsg, "sErrMsg");
		_ds.display(lClientMsgId, "lClientMsgId");
	}

	public String className() {
		return "Show.IMMsgSendRsp";
	}

	public String fullClassName() {
		return "com.duowan.Show.IMMsgSendRsp";
	}

	public IMMsgItem tMsgItem = null;
	public String sErrMsg = "";
	public long lClientMsgId = 0L; // client msg id

}
