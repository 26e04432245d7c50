/*
 * Holds one toast-style notice and moves it through the JCE wire format. The notice has a message
 * type, a client type and a duration, a title and content, and two sets of label, link type and
 * link fields (the L and R sets). writeTo emits the eleven fields under tags 0 to 10, and readFrom
 * reads the same tags back in the same order through the setters, so the two methods must change
 * together. equals compares all eleven fields, and display prints each of them by name.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class MsgToastNotice extends JceStruct implements Cloneable {

	/**
	 * Integer fields start at 0 and strings at the empty string, so a fresh instance writes every
	 * tag. Setting a string to null makes writeTo skip that string's tag.
	 */
	public int iMsgType = 0;
	public int iClientType = 0;
	public int iDuration = 0;
	public String sTitle = "";
	public String sContent = "";
	public String sLBtnLabel = "";
	public String sRBtnLabel = "";
	public int iLBtnLinkType = 0;
	public int iRBtnLinkType = 0;
	public String sLBtnLink = "";
	public String sRBtnLink = "";

	/**
	 * Leaves every field at its initializer value. Each setter only assigns, so passing a field
	 * its own value changes nothing.
	 */
	public MsgToastNotice() {
		setIMsgType(this.iMsgType);
		setIClientType(this.iClientType);
		setIDuration(this.iDuration);
		setSTitle(this.sTitle);
		setSContent(this.sContent);
		setSLBtnLabel(this.sLBtnLabel);
		setSRBtnLabel(this.sRBtnLabel);
		setILBtnLinkType(this.iLBtnLinkType);
		setIRBtnLinkType(this.iRBtnLinkType);
		setSLBtnLink(this.sLBtnLink);
		setSRBtnLink(this.sRBtnLink);
	}

	/**
	 * Arguments go to their fields one for one through the setters, with no checks. Null strings
	 * are kept as given, and writeTo will then omit their tags.
	 */
	public MsgToastNotice(int iMsgType, int iClientType, int iDuration,
			String sTitle, String sContent, String sLBtnLabel,
			String sRBtnLabel, int iLBtnLinkType, int iRBtnLinkType,
			String sLBtnLink, String sRBtnLink) {
		setIMsgType(iMsgType);
		setIClientType(iClientType);
		setIDuration(iDuration);
		setSTitle(sTitle);
		setSContent(sContent);
		setSLBtnLabel(sLBtnLabel);
		setSRBtnLabel(sRBtnLabel);
		setILBtnLinkType(iLBtnLinkType);
		setIRBtnLinkType(iRBtnLinkType);
		setSLBtnLink(sLBtnLink);
		setSRBtnLink(sRBtnLink);
	}

	public int getIMsgType() {
		return this.iMsgType;
	}

	public void setIMsgType(int iMsgType) {
		this.iMsgType = iMsgType;
	}

	public int getIClientType() {
		return this.iClientType;
	}

	public void setIClientType(int iClientType) {
		this.iClientType = iClientType;
	}

	public int getIDuration() {
		return this.iDuration;
	}

	public void setIDuration(int iDuration) {
		this.iDuration = iDuration;
	}

	public String getSTitle() {
		return this.sTitle;
	}

	public void setSTitle(String sTitle) {
		this.sTitle = sTitle;
	}

	public String getSContent() {
		return this.sContent;
	}

	public void setSContent(String sContent) {
		this.sContent = sContent;
	}

	public String getSLBtnLabel() {
		return this.sLBtnLabel;
	}

	public void setSLBtnLabel(String sLBtnLabel) {
		this.sLBtnLabel = sLBtnLabel;
	}

	public String getSRBtnLabel() {
		return this.sRBtnLabel;
	}

	public void setSRBtnLabel(String sRBtnLabel) {
		this.sRBtnLabel = sRBtnLabel;
	}

	public int getILBtnLinkType() {
		return this.iLBtnLinkType;
	}

	public void setILBtnLinkType(int iLBtnLinkType) {
		this.iLBtnLinkType = iLBtnLinkType;
	}

	public int getIRBtnLinkType() {
		return this.iRBtnLinkType;
	}

	public void setIRBtnLinkType(int iRBtnLinkType) {
		this.iRBtnLinkType = iRBtnLinkType;
	}

	public String getSLBtnLink() {
		return this.sLBtnLink;
	}

	public void setSLBtnLink(String sLBtnLink) {
		this.sLBtnLink = sLBtnLink;
	}

	public String getSRBtnLink() {
		return this.sRBtnLink;
	}

	public void setSRBtnLink(String sRBtnLink) {
		this.sRBtnLink = sRBtnLink;
	}

	/**
	 * Equal only to another MsgToastNotice whose eleven fields all match under JceUtil.equals. A
	 * null or differently typed argument gives false, and the && chain stops at the first field
	 * that differs.
	 */
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null)
			return false;
		if (getClass() != o.getClass())
			return false;
		MsgToastNotice other = (MsgToastNotice) o;

		return (JceUtil.equals(this.iMsgType, other.iMsgType))
				&& (JceUtil.equals(this.iClientType, other.iClientType))
				&& (JceUtil.equals(this.iDuration, other.iDuration))
				&& (JceUtil.equals(this.sTitle, other.sTitle))
				&& (JceUtil.equals(this.sContent, other.sContent))
				&& (JceUtil.equals(this.sLBtnLabel, other.sLBtnLabel))
				&& (JceUtil.equals(this.sRBtnLabel, other.sRBtnLabel))
				&& (JceUtil.equals(this.iLBtnLinkType, other.iLBtnLinkType))
				&& (JceUtil.equals(this.iRBtnLinkType, other.iRBtnLinkType))
				&& (JceUtil.equals(this.sLBtnLink, other.sLBtnLink))
				&& (JceUtil.equals(this.sRBtnLink, other.sRBtnLink));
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
		} catch (CloneNotSupportedException ex) {
		}
		return o;
	}

	/**
	 * The tag numbers here are the wire contract: 0 to 2 for the first three ints, 3 to 6 for the
	 * first four strings, 7 and 8 for the two link types, and 9 and 10 for the two links. Ints are
	 * always written. A string is written only when it is non-null, so a null field leaves a gap
	 * in the tag sequence.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(this.iMsgType, 0);
		_os.write(this.iClientType, 1);
		_os.write(this.iDuration, 2);
		if (this.sTitle != null) {
			_os.write(this.sTitle, 3);
		}
		if (this.sContent != null) {
			_os.write(this.sContent, 4);
		}
		if (this.sLBtnLabel != null) {
			_os.write(this.sLBtnLabel, 5);
		}
		if (this.sRBtnLabel != null) {
			_os.write(this.sRBtnLabel, 6);
		}
		_os.write(this.iLBtnLinkType, 7);
		_os.write(this.iRBtnLinkType, 8);
		if (this.sLBtnLink != null) {
			_os.write(this.sLBtnLink, 9);
		}
		if (this.sRBtnLink != null) {
			_os.write(this.sRBtnLink, 10);
		}
	}

	/**
	 * Reads tags 0 to 10 in ascending order, matching writeTo, with the required flag false on
	 * every tag. For the int tags, the field's current value is passed as the first argument to
	 * read.
	 */
	public void readFrom(JceInputStream _is) {
		setIMsgType(_is.read(this.iMsgType, 0, false));

		setIClientType(_is.read(this.iClientType, 1, false));

		setIDuration(_is.read(this.iDuration, 2, false));

		setSTitle(_is.readString(3, false));

		setSContent(_is.readString(4, false));

		setSLBtnLabel(_is.readString(5, false));

		setSRBtnLabel(_is.readString(6, false));

		setILBtnLinkType(_is.read(this.iLBtnLinkType, 7, false));

		setIRBtnLinkType(_is.read(this.iRBtnLinkType, 8, false));

		setSLBtnLink(_is.readString(9, false));

		setSRBtnLink(_is.readString(10, false));
	}

	/**
	 * Appends each field to the builder at the given nesting level, labelled with its own name, in
	 * declaration order.
	 */
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.iMsgType, "iMsgType");
		_ds.display(this.iClientType, "iClientType");
		_ds.display(this.iDuration, "iDuration");
		_ds.display(this.sTitle, "sTitle");
		_ds.display(this.sContent, "sContent");
		_ds.display(this.sLBtnLabel, "sLBtnLabel");
		_ds.display(this.sRBtnLabel, "sRBtnLabel");
		_ds.display(this.iLBtnLinkType, "iLBtnLinkType");
		_ds.display(this.iRBtnLinkType, "iRBtnLinkType");
		_ds.display(this.sLBtnLink, "sLBtnLink");
		_ds.display(this.sRBtnLink, "sRBtnLink");
	}

	/**
	 * Returns the short name without the com.duowan prefix. fullClassName below returns the
	 * package-qualified name.
	 */
	public String className() {
		return "Show.MsgToastNotice";
	}

	public String fullClassName() {
		return "com.duowan.Show.MsgToastNotice";
	}
}
