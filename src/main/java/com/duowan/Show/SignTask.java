/*
 * Carries one task record of fourteen plain values: an int id, a name, a country code, eight
 * further ints, a float salary amount and two long times. writeTo and readFrom move the record
 * through the JCE tagged binary format, giving each field tags 0 to 13 in declaration order, so
 * the two methods must keep matching tag numbers. Strings are optional on the wire: writeTo leaves
 * out a null name or country code, and readFrom treats every tag as not required. equals compares
 * all fields, and display renders each field by name. SignVerifyResult embeds this type under its
 * tag 4.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

/**
 * 签约任务
 */
public final class SignTask extends JceStruct implements Cloneable {

	/**
	 * Each field's wire tag equals its position in this list, counting from 0 here at iId and
	 * ending at 13 with lEndTime.
	 */
	public int iId = 0;
	/**
	 * Defaults to the empty string rather than null, so a fresh instance still writes tags 1 and
	 * 2; once set to null, writeTo skips that tag.
	 */
	public String sName = "";
	public String sCountryCode = "";
	public int iTotalLiveTime = 0;
	public int iPcu = 0;
	public int iDau = 0;
	public int iAcu = 0;
	public int iNewFans = 0;
	public int iShareCnt = 0;
	public int iCoinCnt = 0;
	public int iActiveDays = 0;
	/**
	 * Written and read under tag 11 as a float.
	 */
	public float fBasicSalary = 0.0F;
	/**
	 * lBeginTime and lEndTime use tags 12 and 13; nothing here enforces any ordering between the
	 * two values.
	 */
	public long lBeginTime = 0L;
	public long lEndTime = 0L;

	/**
	 * Passes each field's own initializer back through its setter, so the new object holds the
	 * defaults: zero numbers and empty, non-null strings.
	 */
	public SignTask() {
		this.setIId(this.iId);
		this.setSName(this.sName);
		this.setSCountryCode(this.sCountryCode);
		this.setITotalLiveTime(this.iTotalLiveTime);
		this.setIPcu(this.iPcu);
		this.setIDau(this.iDau);
		this.setIAcu(this.iAcu);
		this.setINewFans(this.iNewFans);
		this.setIShareCnt(this.iShareCnt);
		this.setICoinCnt(this.iCoinCnt);
		this.setIActiveDays(this.iActiveDays);
		this.setFBasicSalary(this.fBasicSalary);
		this.setLBeginTime(this.lBeginTime);
		this.setLEndTime(this.lEndTime);
	}

	/**
	 * Stores every argument unchanged through the setters with no checks, so null strings are kept
	 * and later omitted by writeTo.
	 */
	public SignTask(int iId, String sName, String sCountryCode, int iTotalLiveTime, int iPcu, int iDau, int iAcu, int iNewFans, int iShareCnt, int iCoinCnt, int iActiveDays, float fBasicSalary, long lBeginTime, long lEndTime) {
		this.setIId(iId);
		this.setSName(sName);
		this.setSCountryCode(sCountryCode);
		this.setITotalLiveTime(iTotalLiveTime);
		this.setIPcu(iPcu);
		this.setIDau(iDau);
		this.setIAcu(iAcu);
		this.setINewFans(iNewFans);
		this.setIShareCnt(iShareCnt);
		this.setICoinCnt(iCoinCnt);
		this.setIActiveDays(iActiveDays);
		this.setFBasicSalary(fBasicSalary);
		this.setLBeginTime(lBeginTime);
		this.setLEndTime(lEndTime);
	}

	public int getIId() {
		return this.iId;
	}

	public void setIId(int iId) {
		this.iId = iId;
	}

	public String getSName() {
		return this.sName;
	}

	public void setSName(String sName) {
		this.sName = sName;
	}

	public String getSCountryCode() {
		return this.sCountryCode;
	}

	public void setSCountryCode(String sCountryCode) {
		this.sCountryCode = sCountryCode;
	}

	public int getITotalLiveTime() {
		return this.iTotalLiveTime;
	}

	public void setITotalLiveTime(int iTotalLiveTime) {
		this.iTotalLiveTime = iTotalLiveTime;
	}

	public int getIPcu() {
		return this.iPcu;
	}

	public void setIPcu(int iPcu) {
		this.iPcu = iPcu;
	}

	public int getIDau() {
		return this.iDau;
	}

	public void setIDau(int iDau) {
		this.iDau = iDau;
	}

	public int getIAcu() {
		return this.iAcu;
	}

	public void setIAcu(int iAcu) {
		this.iAcu = iAcu;
	}

	public int getINewFans() {
		return this.iNewFans;
	}

	public void setINewFans(int iNewFans) {
		this.iNewFans = iNewFans;
	}

	public int getIShareCnt() {
		return this.iShareCnt;
	}

	public void setIShareCnt(int iShareCnt) {
		this.iShareCnt = iShareCnt;
	}

	public int getICoinCnt() {
		return this.iCoinCnt;
	}

	public void setICoinCnt(int iCoinCnt) {
		this.iCoinCnt = iCoinCnt;
	}

	public int getIActiveDays() {
		return this.iActiveDays;
	}

	public void setIActiveDays(int iActiveDays) {
		this.iActiveDays = iActiveDays;
	}

	public float getFBasicSalary() {
		return this.fBasicSalary;
	}

	public void setFBasicSalary(float fBasicSalary) {
		this.fBasicSalary = fBasicSalary;
	}

	public long getLBeginTime() {
		return this.lBeginTime;
	}

	public void setLBeginTime(long lBeginTime) {
		this.lBeginTime = lBeginTime;
	}

	public long getLEndTime() {
		return this.lEndTime;
	}

	public void setLEndTime(long lEndTime) {
		this.lEndTime = lEndTime;
	}

	/**
	 * Requires the same runtime class, then compares fields in declaration order and returns false
	 * at the first mismatch.
	 */
	public boolean equals(Object o) {
		if(this == o) {
			return true;
		} else if(o != null && this.getClass() == o.getClass()) {
			SignTask other = (SignTask)o;
			return !JceUtil.equals(this.iId, other.iId)?false:(!JceUtil.equals(this.sName, other.sName)?false:(!JceUtil.equals(this.sCountryCode, other.sCountryCode)?false:(!JceUtil.equals(this.iTotalLiveTime, other.iTotalLiveTime)?false:(!JceUtil.equals(this.iPcu, other.iPcu)?false:(!JceUtil.equals(this.iDau, other.iDau)?false:(!JceUtil.equals(this.iAcu, other.iAcu)?false:(!JceUtil.equals(this.iNewFans, other.iNewFans)?false:(!JceUtil.equals(this.iShareCnt, other.iShareCnt)?false:(!JceUtil.equals(this.iCoinCnt, other.iCoinCnt)?false:(!JceUtil.equals(this.iActiveDays, other.iActiveDays)?false:(!JceUtil.equals(this.fBasicSalary, other.fBasicSalary)?false:(!JceUtil.equals(this.lBeginTime, other.lBeginTime)?false:JceUtil.equals(this.lEndTime, other.lEndTime)))))))))))));
		} else {
			return false;
		}
	}

	/**
	 * Returns 0 for every instance and prints a stack trace on each call, so objects that are
	 * equal under equals always share a hash code.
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
	 * If super.clone() throws CloneNotSupportedException, the exception is dropped and null is
	 * returned instead of a copy.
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
	 * Ints, the float and the longs are always written, and strings only when non-null. Example:
	 * with sName null the stream holds tags 0, 2, 3 through 13 and no tag 1.
	 */
	public void writeTo(JceOutputStream stream) {
		stream.write(this.iId, 0);
		if(null != this.sName) {
			stream.write(this.sName, 1);
		}

		if(null != this.sCountryCode) {
			stream.write(this.sCountryCode, 2);
		}

		stream.write(this.iTotalLiveTime, 3);
		stream.write(this.iPcu, 4);
		stream.write(this.iDau, 5);
		stream.write(this.iAcu, 6);
		stream.write(this.iNewFans, 7);
		stream.write(this.iShareCnt, 8);
		stream.write(this.iCoinCnt, 9);
		stream.write(this.iActiveDays, 10);
		stream.write(this.fBasicSalary, 11);
		stream.write(this.lBeginTime, 12);
		stream.write(this.lEndTime, 13);
	}

	public void readFrom(JceInputStream stream) {
		// Each numeric read passes the current field value together with false for not required,
		// and the tag numbers here must match writeTo one for one.
		this.setIId(stream.read(this.iId, 0, false));
		this.setSName(stream.readString(1, false));
		this.setSCountryCode(stream.readString(2, false));
		this.setITotalLiveTime(stream.read(this.iTotalLiveTime, 3, false));
		this.setIPcu(stream.read(this.iPcu, 4, false));
		this.setIDau(stream.read(this.iDau, 5, false));
		this.setIAcu(stream.read(this.iAcu, 6, false));
		this.setINewFans(stream.read(this.iNewFans, 7, false));
		this.setIShareCnt(stream.read(this.iShareCnt, 8, false));
		this.setICoinCnt(stream.read(this.iCoinCnt, 9, false));
		this.setIActiveDays(stream.read(this.iActiveDays, 10, false));
		this.setFBasicSalary(stream.read(this.fBasicSalary, 11, false));
		this.setLBeginTime(stream.read(this.lBeginTime, 12, false));
		this.setLEndTime(stream.read(this.lEndTime, 13, false));
	}

	/**
	 * Appends each field under its own name at the given indentation level, in the same order as
	 * the wire tags.
	 */
	public void display(StringBuilder builder, int level) {
		JceDisplayer displayer = new JceDisplayer(builder, level);
		displayer.display(this.iId, "iId");
		displayer.display(this.sName, "sName");
		displayer.display(this.sCountryCode, "sCountryCode");
		displayer.display(this.iTotalLiveTime, "iTotalLiveTime");
		displayer.display(this.iPcu, "iPcu");
		displayer.display(this.iDau, "iDau");
		displayer.display(this.iAcu, "iAcu");
		displayer.display(this.iNewFans, "iNewFans");
		displayer.display(this.iShareCnt, "iShareCnt");
		displayer.display(this.iCoinCnt, "iCoinCnt");
		displayer.display(this.iActiveDays, "iActiveDays");
		displayer.display(this.fBasicSalary, "fBasicSalary");
		displayer.display(this.lBeginTime, "lBeginTime");
		displayer.display(this.lEndTime, "lEndTime");
	}

	/**
	 * Short name without the com.duowan prefix; fullClassName returns the name with the full
	 * package.
	 */
	public String className() {
		return "Show.SignTask";
	}

	public String fullClassName() {
		return "com.duowan.Show.SignTask";
	}
}
