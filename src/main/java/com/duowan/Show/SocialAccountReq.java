/*
 * Carries a user's social account details: a UserId, an int secrecy value, handle strings for
 * Facebook, Instagram, Twitter and WhatsApp, and id strings for the first three. writeTo and
 * readFrom map the nine fields to JCE tags 0 to 8 in declaration order, and no tag is required
 * when reading. iSecrecy is the only field written unconditionally; the UserId and every string
 * are written only when non-null. Reading the UserId goes through a static template object that is
 * shared by all instances.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

/**
 * 社交帐号信息
 */
public final class SocialAccountReq extends JceStruct implements Cloneable {

	/**
	 * Shared by every instance, created on the first readFrom and handed to stream.read for tag 0.
	 */
	static UserId cacheTId;
	/**
	 * Null by default, so a new request writes no tag 0 until a UserId is set.
	 */
	public UserId tId = null;
	/**
	 * Tag 1, the only field written unconditionally by writeTo.
	 */
	public int iSecrecy = 0;
	public String sFacebook = "";
	public String sInstagram = "";
	public String sTwitter = "";
	public String sWhatsApp = "";
	/**
	 * The id strings use tags 6 to 8, after the four handle strings at tags 2 to 5; WhatsApp has
	 * no id field.
	 */
	public String sFaceBookId = "";
	public String sInstagramId = "";
	public String sTwitterId = "";

	/**
	 * Each setter receives the field's own initializer, leaving tId null, iSecrecy zero and all
	 * strings empty.
	 */
	public SocialAccountReq() {
		this.setTId(this.tId);
		this.setISecrecy(this.iSecrecy);
		this.setSFacebook(this.sFacebook);
		this.setSInstagram(this.sInstagram);
		this.setSTwitter(this.sTwitter);
		this.setSWhatsApp(this.sWhatsApp);
		this.setSFaceBookId(this.sFaceBookId);
		this.setSInstagramId(this.sInstagramId);
		this.setSTwitterId(this.sTwitterId);
	}

	/**
	 * Stores each argument as given with no checks; a null tId or a null string is kept and later
	 * skipped by writeTo.
	 */
	public SocialAccountReq(UserId tId, int iSecrecy, String sFacebook, String sInstagram, String sTwitter, String sWhatsApp, String sFaceBookId, String sInstagramId, String sTwitterId) {
		this.setTId(tId);
		this.setISecrecy(iSecrecy);
		this.setSFacebook(sFacebook);
		this.setSInstagram(sInstagram);
		this.setSTwitter(sTwitter);
		this.setSWhatsApp(sWhatsApp);
		this.setSFaceBookId(sFaceBookId);
		this.setSInstagramId(sInstagramId);
		this.setSTwitterId(sTwitterId);
	}

	public UserId getTId() {
		return this.tId;
	}

	public void setTId(UserId tId) {
		this.tId = tId;
	}

	public int getISecrecy() {
		return this.iSecrecy;
	}

	public void setISecrecy(int iSecrecy) {
		this.iSecrecy = iSecrecy;
	}

	public String getSFacebook() {
		return this.sFacebook;
	}

	public void setSFacebook(String sFacebook) {
		this.sFacebook = sFacebook;
	}

	public String getSInstagram() {
		return this.sInstagram;
	}

	public void setSInstagram(String sInstagram) {
		this.sInstagram = sInstagram;
	}

	public String getSTwitter() {
		return this.sTwitter;
	}

	public void setSTwitter(String sTwitter) {
		this.sTwitter = sTwitter;
	}

	public String getSWhatsApp() {
		return this.sWhatsApp;
	}

	public void setSWhatsApp(String sWhatsApp) {
		this.sWhatsApp = sWhatsApp;
	}

	public String getSFaceBookId() {
		return this.sFaceBookId;
	}

	public void setSFaceBookId(String sFaceBookId) {
		this.sFaceBookId = sFaceBookId;
	}

	public String getSInstagramId() {
		return this.sInstagramId;
	}

	public void setSInstagramId(String sInstagramId) {
		this.sInstagramId = sInstagramId;
	}

	public String getSTwitterId() {
		return this.sTwitterId;
	}

	public void setSTwitterId(String sTwitterId) {
		this.sTwitterId = sTwitterId;
	}

	/**
	 * Requires the same runtime class, then compares tId, iSecrecy and the seven strings in order,
	 * returning false at the first mismatch.
	 */
	public boolean equals(Object o) {
		if(this == o) {
			return true;
		} else if(o != null && this.getClass() == o.getClass()) {
			SocialAccountReq other = (SocialAccountReq)o;
			return !JceUtil.equals(this.tId, other.tId)?false:(!JceUtil.equals(this.iSecrecy, other.iSecrecy)?false:(!JceUtil.equals(this.sFacebook, other.sFacebook)?false:(!JceUtil.equals(this.sInstagram, other.sInstagram)?false:(!JceUtil.equals(this.sTwitter, other.sTwitter)?false:(!JceUtil.equals(this.sWhatsApp, other.sWhatsApp)?false:(!JceUtil.equals(this.sFaceBookId, other.sFaceBookId)?false:(!JceUtil.equals(this.sInstagramId, other.sInstagramId)?false:JceUtil.equals(this.sTwitterId, other.sTwitterId))))))));
		} else {
			return false;
		}
	}

	/**
	 * Returns 0 for every instance after printing a stack trace, so equal requests always share a
	 * hash code.
	 */
	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}

	/**
	 * Returns null when super.clone() throws CloneNotSupportedException.
	 */
	public Object clone() {
		Object cloned = null;

		try {
			cloned = super.clone();
		} catch (CloneNotSupportedException e) {
			;
		}

		return cloned;
	}

	/**
	 * Example: a default instance writes tags 1 to 8 but not tag 0, since tId is null while every
	 * string is empty but non-null.
	 */
	public void writeTo(JceOutputStream stream) {
		if(null != this.tId) {
			stream.write(this.tId, 0);
		}

		stream.write(this.iSecrecy, 1);
		if(null != this.sFacebook) {
			stream.write(this.sFacebook, 2);
		}

		if(null != this.sInstagram) {
			stream.write(this.sInstagram, 3);
		}

		if(null != this.sTwitter) {
			stream.write(this.sTwitter, 4);
		}

		if(null != this.sWhatsApp) {
			stream.write(this.sWhatsApp, 5);
		}

		if(null != this.sFaceBookId) {
			stream.write(this.sFaceBookId, 6);
		}

		if(null != this.sInstagramId) {
			stream.write(this.sInstagramId, 7);
		}

		if(null != this.sTwitterId) {
			stream.write(this.sTwitterId, 8);
		}

	}

	/**
	 * The template is created before the first read of tag 0 and then reused on later calls.
	 */
	public void readFrom(JceInputStream stream) {
		if(null == cacheTId) {
			cacheTId = new UserId();
		}

		this.setTId((UserId)stream.read(cacheTId, 0, false));
		// Passes the current iSecrecy as the value for the read with not required, then reads the
		// seven strings in tag order 2 to 8.
		this.setISecrecy(stream.read(this.iSecrecy, 1, false));
		this.setSFacebook(stream.readString(2, false));
		this.setSInstagram(stream.readString(3, false));
		this.setSTwitter(stream.readString(4, false));
		this.setSWhatsApp(stream.readString(5, false));
		this.setSFaceBookId(stream.readString(6, false));
		this.setSInstagramId(stream.readString(7, false));
		this.setSTwitterId(stream.readString(8, false));
	}

	/**
	 * Appends the fields by name at the given level in the same order as their wire tags.
	 */
	public void display(StringBuilder builder, int level) {
		JceDisplayer displayer = new JceDisplayer(builder, level);
		displayer.display(this.tId, "tId");
		displayer.display(this.iSecrecy, "iSecrecy");
		displayer.display(this.sFacebook, "sFacebook");
		displayer.display(this.sInstagram, "sInstagram");
		displayer.display(this.sTwitter, "sTwitter");
		displayer.display(this.sWhatsApp, "sWhatsApp");
		displayer.display(this.sFaceBookId, "sFaceBookId");
		displayer.display(this.sInstagramId, "sInstagramId");
		displayer.display(this.sTwitterId, "sTwitterId");
	}

	/**
	 * Short name without the com.duowan prefix; fullClassName includes it.
	 */
	public String className() {
		return "Show.SocialAccountReq";
	}

	public String fullClassName() {
		return "com.duowan.Show.SocialAccountReq";
	}
}
