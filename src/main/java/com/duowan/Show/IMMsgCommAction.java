/*
 * Pairs a title with an action id as a JCE struct, with strings at tags 0 and 1. It has no nested
 * structs, so readFrom needs no template and reads both tags directly as optional strings.
 * IMMsgCommType decodes a list of these for its tag 3.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class IMMsgCommAction extends JceStruct implements Cloneable {

	/**
	 * 功能标题
	 */
	public String sTitle = "";

	/**
	 * 功能id
	 */
	public String sAction = "";

	/**
	 * Both fields stay empty strings, which writeTo still writes.
	 */
	public IMMsgCommAction() {
		setSTitle(this.sTitle);
		setSAction(this.sAction);
	}

	public IMMsgCommAction(String sTitle, String sAction) {
		setSTitle(sTitle);
		setSAction(sAction);
	}

	public String getSTitle() {
		return sTitle;
	}

	public void setSTitle(String sTitle) {
		this.sTitle = sTitle;
	}

	public String getSAction() {
		return sAction;
	}

	public void setSAction(String sAction) {
		this.sAction = sAction;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		IMMsgCommAction msg = (IMMsgCommAction) o;
		return (JceUtil.equals(this.sTitle, msg.sTitle))
				&& (JceUtil.equals(this.sAction, msg.sAction));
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
	 * The strings are copied to the clone by reference.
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
		// Each string is written only when non-null, so a null title or action is absent from the
		// stream.
		if (null != this.sTitle) {
			_os.write(this.sTitle, 0);
		}
		if (null != this.sAction) {
			_os.write(this.sAction, 1);
		}
	}

	/**
	 * The tag numbers must match writeTo: title is 0 and action is 1.
	 */
	public void readFrom(JceInputStream _is) {
		setSTitle(_is.readString(0, false));
		setSAction(_is.readString(1, false));
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.sTitle, "sTitle");
		_ds.display(this.sAction, "sAction");
	}

	public String className() {
		return "Show.IMMsgCommAction";
	}

	public String fullClassName() {
		return "com.duowan.Show.IMMsgCommAction";
	}

}
