/*
 * Holds the fields of a lottery winner notice and converts them to and from the JCE tagged binary
 * format, using thirteen tags from 0 to 12. writeTo always writes the numeric fields and
 * lWinnerUid, and writes the five string fields only when they are non-null. readFrom restores
 * every tag through the setters. equals, hashCode and display cover the same thirteen fields in
 * the same order. Several fields share names with the lottery-start broadcast but use different
 * tag numbers, so one struct's bytes cannot be read with the other's readFrom.
 */
package com.duowan.Nimo;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class BSLotteryWinnerNotice extends JceStruct implements Cloneable {
	/**
	 * 所属房间
	 */
	public long lRoomId;
	/**
	 * Unlike the start broadcast, these fields have no initializers. Their starting values come
	 * only from the two constructors.
	 */
	public int iCreaterType;
	public int iEventType;
	public int iAwardType;
	/**
	 * 主播id
	 */
	public long lAnchorUid;
	public long lAwardAmount;
	public int iPeopleCount;
	public String sBulletContent;
	public String sCustomAwardDesc;
	public String sCustomAwardContact;
	public String sShareContent;
	public String sMutiLangShareContent;
	/**
	 * 中奖用户
	 */
	public long lWinnerUid;

	/**
	 * Each field is assigned its default and then passed through its setter with that same value.
	 * The result is zeros for the numbers and empty strings for the strings, which readFrom later
	 * uses as fallbacks for the numeric tags.
	 */
	public BSLotteryWinnerNotice() {
		this.lRoomId = 0L;
		setLRoomId(this.lRoomId);
		this.iCreaterType = 0;
		setICreaterType(this.iCreaterType);
		this.iEventType = 0;
		setIEventType(this.iEventType);
		this.iAwardType = 0;
		setIAwardType(this.iAwardType);
		this.lAnchorUid = 0L;
		setLAnchorUid(this.lAnchorUid);
		this.lAwardAmount = 0L;
		setLAwardAmount(this.lAwardAmount);
		this.iPeopleCount = 0;
		setIPeopleCount(this.iPeopleCount);
		this.sBulletContent = "";
		setSBulletContent(this.sBulletContent);
		this.sCustomAwardDesc = "";
		setSCustomAwardDesc(this.sCustomAwardDesc);
		this.sCustomAwardContact = "";
		setSCustomAwardContact(this.sCustomAwardContact);
		this.sShareContent = "";
		setSShareContent(this.sShareContent);
		this.sMutiLangShareContent = "";
		setSMutiLangShareContent(this.sMutiLangShareContent);
		this.lWinnerUid = 0L;
		setLWinnerUid(this.lWinnerUid);
	}

	/**
	 * Each field is first reset to its default and then overwritten by the setter with the
	 * argument, so the argument always wins. A null string argument is kept as null and then
	 * skipped by writeTo.
	 */
	public BSLotteryWinnerNotice(long lRoomId, int iCreaterType, int iEventType,
			int iAwardType, long lAnchorUid, long lAwardAmount,
			int iPeopleCount, String sBulletContent,
			String sCustomAwardDesc, String sCustomAwardContact,
			String sShareContent, String sMutiLangShareContent,long lWinnerUid) {
		this.lRoomId = 0L;
		setLRoomId(lRoomId);
		this.iCreaterType = 0;
		setICreaterType(iCreaterType);
		this.iEventType = 0;
		setIEventType(iEventType);
		this.iAwardType = 0;
		setIAwardType(iAwardType);
		this.lAnchorUid = 0L;
		setLAnchorUid(lAnchorUid);
		this.lAwardAmount = 0L;
		setLAwardAmount(lAwardAmount);
		this.iPeopleCount = 0;
		setIPeopleCount(iPeopleCount);
		this.sBulletContent = "";
		setSBulletContent(sBulletContent);
		this.sCustomAwardDesc = "";
		setSCustomAwardDesc(sCustomAwardDesc);
		this.sCustomAwardContact = "";
		setSCustomAwardContact(sCustomAwardContact);
		this.sShareContent = "";
		setSShareContent(sShareContent);
		this.sMutiLangShareContent = "";
		setSMutiLangShareContent(sMutiLangShareContent);
		this.lWinnerUid = 0L;
		setLWinnerUid(lWinnerUid);
	}

	/**
	 * This getter and the others below, like every setter, only read or assign the public field,
	 * with no validation.
	 */
	public long getLRoomId() {
		return lRoomId;
	}

	public void setLRoomId(long lRoomId) {
		this.lRoomId = lRoomId;
	}

	public int getICreaterType() {
		return iCreaterType;
	}

	public void setICreaterType(int iCreaterType) {
		this.iCreaterType = iCreaterType;
	}

	public int getIEventType() {
		return iEventType;
	}

	public void setIEventType(int iEventType) {
		this.iEventType = iEventType;
	}

	public int getIAwardType() {
		return iAwardType;
	}

	public void setIAwardType(int iAwardType) {
		this.iAwardType = iAwardType;
	}

	public long getLAnchorUid() {
		return lAnchorUid;
	}

	public void setLAnchorUid(long lAnchorUid) {
		this.lAnchorUid = lAnchorUid;
	}

	public long getLAwardAmount() {
		return lAwardAmount;
	}

	public void setLAwardAmount(long lAwardAmount) {
		this.lAwardAmount = lAwardAmount;
	}

	public int getIPeopleCount() {
		return iPeopleCount;
	}

	public void setIPeopleCount(int iPeopleCount) {
		this.iPeopleCount = iPeopleCount;
	}

	public String getSBulletContent() {
		return sBulletContent;
	}

	public void setSBulletContent(String sBulletContent) {
		this.sBulletContent = sBulletContent;
	}

	public String getSCustomAwardDesc() {
		return sCustomAwardDesc;
	}

	public void setSCustomAwardDesc(String sCustomAwardDesc) {
		this.sCustomAwardDesc = sCustomAwardDesc;
	}

	public String getSCustomAwardContact() {
		return sCustomAwardContact;
	}

	public void setSCustomAwardContact(String sCustomAwardContact) {
		this.sCustomAwardContact = sCustomAwardContact;
	}

	public String getSShareContent() {
		return sShareContent;
	}

	public void setSShareContent(String sShareContent) {
		this.sShareContent = sShareContent;
	}

	public String getSMutiLangShareContent() {
		return sMutiLangShareContent;
	}

	public void setSMutiLangShareContent(String sMutiLangShareContent) {
		this.sMutiLangShareContent = sMutiLangShareContent;
	}
	
	public long getLWinnerUid() {
		return lWinnerUid;
	}

	public void setLWinnerUid(long lWinnerUid) {
		this.lWinnerUid = lWinnerUid;
	}

	/**
	 * Same-class check first, so a subclass instance never compares equal to this class.
	 */
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if ((o == null) || (getClass() != o.getClass())) {
			return false;
		}
		BSLotteryWinnerNotice other = (BSLotteryWinnerNotice) o;
		// All thirteen fields must match, compared in declaration order with lWinnerUid last.
		return ((((((((((((((JceUtil.equals(this.lRoomId, other.lRoomId)))
				&& (JceUtil.equals(this.iCreaterType, other.iCreaterType))) && (JceUtil
				.equals(this.iEventType, other.iEventType))) && (JceUtil
				.equals(this.iAwardType, other.iAwardType))) && (JceUtil
				.equals(this.lAnchorUid, other.lAnchorUid))) && (JceUtil
				.equals(this.lAwardAmount, other.lAwardAmount))) && (JceUtil
				.equals(this.iPeopleCount, other.iPeopleCount))) && (JceUtil
				.equals(this.sBulletContent, other.sBulletContent))) && (JceUtil
				.equals(this.sCustomAwardDesc, other.sCustomAwardDesc))) && (JceUtil
				.equals(this.sCustomAwardContact, other.sCustomAwardContact))) && (JceUtil
				.equals(this.sShareContent, other.sShareContent))) && (JceUtil
				.equals(this.sMutiLangShareContent, other.sMutiLangShareContent)))
				&& (JceUtil.equals(this.lWinnerUid, other.lWinnerUid)));
	}

	/**
	 * Hashes exactly the fields that equals compares, so objects that are equal also produce equal
	 * hash codes.
	 */
	public int hashCode() {
		return Arrays.hashCode(new int[] {
				JceUtil.hashCode(this.lRoomId),
				JceUtil.hashCode(this.iCreaterType),
				JceUtil.hashCode(this.iEventType),
				JceUtil.hashCode(this.iAwardType),
				JceUtil.hashCode(this.lAnchorUid),
				JceUtil.hashCode(this.lAwardAmount),
				JceUtil.hashCode(this.iPeopleCount),
				JceUtil.hashCode(this.sBulletContent),
				JceUtil.hashCode(this.sCustomAwardDesc),
				JceUtil.hashCode(this.sCustomAwardContact),
				JceUtil.hashCode(this.sShareContent),
				JceUtil.hashCode(this.sMutiLangShareContent),
				JceUtil.hashCode(this.lWinnerUid) });
	}

	/**
	 * Shallow copy through Object.clone. The copy shares its string references with the original.
	 */
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
		}
		return o;
	}

	/**
	 * lRoomId sits at tag 0 here, while the start broadcast puts sEventId at tag 0 and lRoomId at
	 * tag 3. The tag numbers must stay in step with readFrom.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(this.lRoomId, 0);
		_os.write(this.iCreaterType, 1);
		_os.write(this.iEventType, 2);
		_os.write(this.iAwardType, 3);
		_os.write(this.lAnchorUid, 4);
		_os.write(this.lAwardAmount, 5);
		_os.write(this.iPeopleCount, 6);
		// String tags 7 to 11 are written only for non-null values, so a null string leaves a gap
		// in the tag sequence.
		if (null != this.sBulletContent) {
			_os.write(this.sBulletContent, 7);
		}
		if (null != this.sCustomAwardDesc) {
			_os.write(this.sCustomAwardDesc, 8);
		}
		if (null != this.sCustomAwardContact) {
			_os.write(this.sCustomAwardContact, 9);
		}
		if (null != this.sShareContent) {
			_os.write(this.sShareContent, 10);
		}
		if (null != this.sMutiLangShareContent) {
			_os.write(this.sMutiLangShareContent, 11);
		}
		// lWinnerUid is written last under tag 12, after any strings, and it is written even when
		// it is zero.
		_os.write(this.lWinnerUid, 12);
	}

	/**
	 * Every read is optional. Numeric tags fall back to the current field value when they are
	 * missing, so tags 0 to 6 and 12 keep their prior values if absent from the stream.
	 */
	public void readFrom(JceInputStream _is) {
		setLRoomId(_is.read(this.lRoomId, 0, false));
		setICreaterType(_is.read(this.iCreaterType, 1, false));
		setIEventType(_is.read(this.iEventType, 2, false));
		setIAwardType(_is.read(this.iAwardType, 3, false));
		setLAnchorUid(_is.read(this.lAnchorUid, 4, false));
		setLAwardAmount(_is.read(this.lAwardAmount, 5, false));
		setIPeopleCount(_is.read(this.iPeopleCount, 6, false));
		// The string tags are read without passing a current value, unlike the numeric reads.
		setSBulletContent(_is.readString(7, false));
		setSCustomAwardDesc(_is.readString(8, false));
		setSCustomAwardContact(_is.readString(9, false));
		setSShareContent(_is.readString(10, false));
		setSMutiLangShareContent(_is.readString(11, false));
		setLWinnerUid(_is.read(this.lWinnerUid, 12, false));
		}

	/**
	 * Writes the thirteen fields in the same order as writeTo, each labelled with its field name,
	 * at indentation level _level.
	 */
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.lRoomId, "lRoomId");
		_ds.display(this.iCreaterType, "iCreaterType");
		_ds.display(this.iEventType, "iEventType");
		_ds.display(this.iAwardType, "iAwardType");
		_ds.display(this.lAnchorUid, "lAnchorUid");
		_ds.display(this.lAwardAmount, "lAwardAmount");
		_ds.display(this.iPeopleCount, "iPeopleCount");
		_ds.display(this.sBulletContent, "sBulletContent");
		_ds.display(this.sCustomAwardDesc, "sCustomAwardDesc");
		_ds.display(this.sCustomAwardContact, "sCustomAwardContact");
		_ds.display(this.sShareContent, "sShareContent");
		_ds.display(this.sMutiLangShareContent, "sMutiLangShareContent");
		_ds.display(this.lWinnerUid, "lWinnerUid");
	}

	/**
	 * Returns the bare struct name with no "Nimo." prefix. fullClassName gives the
	 * package-qualified name.
	 */
	public String className() {
		return "BSLotteryWinnerNotice";
	}

	public String fullClassName() {
		return "com.duowan.Nimo.BSLotteryWinnerNotice";
	}
}
