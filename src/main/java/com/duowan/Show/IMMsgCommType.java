/*
 * Describes a message as a JCE struct: title, body and url strings at tags 0 to 2, plus a list of
 * IMMsgCommAction entries at tag 3. Each field is written only when it is non-null, and every tag
 * is read as optional. Decoding the list relies on a static one-element template list shared by
 * all instances, whose element tells the stream to decode each entry as an IMMsgCommAction.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;

public final class IMMsgCommType extends JceStruct implements Cloneable {

	public String sTitle = "";

	public String sBody = "";

	public String sUrl = "";

	public ArrayList<IMMsgCommAction> vAction = null;

	/**
	 * vAction starts null, so a fresh instance writes only the three strings.
	 */
	public IMMsgCommType() {
		setSTitle(this.sTitle);
		setSBody(this.sBody);
		setSUrl(this.sUrl);
		setVAction(this.vAction);
	}

	public IMMsgCommType(String sTitle, String sBody, String sUrl,
			ArrayList<IMMsgCommAction> vAction) {
		setSTitle(sTitle);
		setSBody(sBody);
		setSUrl(sUrl);
		setVAction(vAction);
	}

	public String getSTitle() {
		return sTitle;
	}

	public void setSTitle(String sTitle) {
		this.sTitle = sTitle;
	}

	public String getSBody() {
		return sBody;
	}

	public void setSBody(String sBody) {
		this.sBody = sBody;
	}

	public String getSUrl() {
		return sUrl;
	}

	public void setSUrl(String sUrl) {
		this.sUrl = sUrl;
	}

	public ArrayList<IMMsgCommAction> getVAction() {
		return vAction;
	}

	public void setVAction(ArrayList<IMMsgCommAction> vAction) {
		this.vAction = vAction;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		IMMsgCommType msg = (IMMsgCommType) o;
		// All four fields must match, including the action list.
		return (JceUtil.equals(this.sTitle, msg.sTitle))
				&& (JceUtil.equals(this.sBody, msg.sBody))
				&& (JceUtil.equals(this.sUrl, msg.sUrl))
				&& (JceUtil.equals(this.vAction, msg.vAction));
	}

	/**
	 * Gives 0 for every instance and prints a stack trace on each call.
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
	 * Shallow copy: the clone shares the same action list, so changes to that list show in both
	 * objects.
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
		if (null != this.sTitle) {
			_os.write(this.sTitle, 0);
		}
		if (null != this.sBody) {
			_os.write(this.sBody, 1);
		}
		if (null != this.sUrl) {
			_os.write(this.sUrl, 2);
		}
		// A null list writes nothing for tag 3, but an empty list is still passed to the stream.
		if (null != this.vAction) {
			_os.write(this.vAction, 3);
		}
	}

	/**
	 * Template list, built on the first readFrom and reused after that.
	 */
	static ArrayList<IMMsgCommAction> cache_vAction;

	public void readFrom(JceInputStream _is) {
		setSTitle(_is.readString(0, false));
		setSBody(_is.readString(1, false));
		setSUrl(_is.readString(2, false));
		if (null == cache_vAction) {
			cache_vAction = new ArrayList<IMMsgCommAction>();
			// The single default action serves only as the element-type sample.
			IMMsgCommAction action = new IMMsgCommAction();
			cache_vAction.add(action);
		}
		// The tag is read as optional, so an absent tag 3 is not treated as an error.
		setVAction(_is.read(cache_vAction, 3,
				false));
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.sTitle, "sTitle");
		_ds.display(this.sBody, "sBody");
		_ds.display(this.sUrl, "sUrl");
		_ds.display(this.vAction, "vAction");
	}

	public String className() {
		return "Show.IMMsgCommType";
	}

	public String fullClassName() {
		return "com.duowan.Show.IMMsgCommType";
	}

}
