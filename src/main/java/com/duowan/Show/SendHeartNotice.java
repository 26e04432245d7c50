/*
 * Carries a heart-sending notice as a JCE struct under tags 0 to 2: the sender's SenderInfo, a
 * heart count, and a flag for showing it on the message. writeTo skips the sender when it is null.
 * readFrom decodes the nested SenderInfo using a static sample instance, then reads the count and
 * the flag.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public class SendHeartNotice extends JceStruct implements Cloneable {

	public SenderInfo tUserInfo = null;
    
	/**
	 * Defaults to 1 rather than 0, so a no-argument instance counts one heart.
	 */
	public int iHeartNum = 1;
    
	public boolean bShowOnMessage = false;

	public SendHeartNotice() {
		setTUserInfo(tUserInfo);
		setIHeartNum(iHeartNum);
		setBShowOnMessage(bShowOnMessage);
	}

	/**
	 * The sender is stored by reference, so later changes to the passed SenderInfo show through
	 * this notice.
	 */
	public SendHeartNotice(SenderInfo sender, int iHeartNum,
			boolean bShowOnMessage) {
		setTUserInfo(sender);
		setIHeartNum(iHeartNum);
		setBShowOnMessage(bShowOnMessage);
	}

	public SenderInfo getTUserInfo() {
		return tUserInfo;
	}

	public void setTUserInfo(SenderInfo tUserInfo) {
		this.tUserInfo = tUserInfo;
	}

	public int getIHeartNum() {
		return iHeartNum;
	}

	public void setIHeartNum(int iHeartNum) {
		this.iHeartNum = iHeartNum;
	}

	public boolean getBShowOnMessage() {
		return bShowOnMessage;
	}

	public void setBShowOnMessage(boolean bShowOnMessage) {
		this.bShowOnMessage = bShowOnMessage;
	}

	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;
		SendHeartNotice t = (SendHeartNotice) o;
		return (JceUtil.equals(this.tUserInfo, t.tUserInfo))
				&& (JceUtil.equals(this.iHeartNum, t.iHeartNum))
				&& (JceUtil.equals(this.bShowOnMessage, t.bShowOnMessage));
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
		if (this.tUserInfo != null) {
			_os.write(this.tUserInfo, 0);
		}
		_os.write(this.iHeartNum, 1);
		// The boolean flag is written at tag 2 even when it is false.
		_os.write(this.bShowOnMessage, 2);
	}

	/**
	 * Sample SenderInfo shared across instances through this static field; it is created lazily on
	 * the first readFrom.
	 */
	static SenderInfo cache_tUserInfo;

	public void readFrom(JceInputStream _is) {
		if (cache_tUserInfo == null) {
			cache_tUserInfo = new SenderInfo();
		}
		// Cast back to SenderInfo because the call's return type is wider than the sample's type.
		setTUserInfo((SenderInfo) (_is.read(cache_tUserInfo, 0, false)));
		setIHeartNum(_is.read(iHeartNum, 1, false));
		setBShowOnMessage(_is.read(bShowOnMessage, 2, false));
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.tUserInfo, "tUserInfo");
		_ds.display(this.iHeartNum, "iHeartNum");
		_ds.display(this.bShowOnMessage, "bShowOnMessage");
	}

	public String className() {
		return "Show.SendHeartNotice";
	}

	public String fullClassName() {
		return "com.duowan.Show.SendHeartNotice";
	}
}
