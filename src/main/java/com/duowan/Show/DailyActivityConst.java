/*
 * Holds seventeen int values for a daily star activity: star amounts, daily caps, current counts,
 * time and user limits and a level cap, per the field comments. It moves them to and from the JCE
 * tag-based binary format. writeTo emits every field under a fixed tag from 0 to 16, and readFrom
 * reads the same tags back through the setters, so the two must keep identical tag numbers for a
 * peer to decode the struct. display renders the fields as text in the same order, and equals
 * compares all seventeen values.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

/**
 * 每日活动常量
 */
public final class DailyActivityConst extends JceStruct implements Cloneable {

	// 送礼增加亮星
	public int iSpendAddStar = 0;
	// 关注增加亮星
	public int iFollowAddStar = 0;
	// 每日通过关注增加亮星最大次数
	public int iFollowCountMax = 0;
	// 关注加亮星次数
	public int iFollowCount = 0;
	// 连麦增加亮星
	public int iJoinMcAddStar = 0;
	// 单次连麦时长限制
	public int iJoinMcTimeLimit = 0;
	// 连麦用户数量限制
	public int iJoinMcUserLimit = 0;
	// 每日通过连麦增加亮星最大次数
	public int iJoinMcCountMax = 0;
	// 连麦加亮星次数
	public int iJoinMcCount = 0;
	// 跨房增加亮星
	public int iCrossAddStar = 0;
	// 跨房时长限制
	public int iCrossTimeLimit = 0;
	// 每日通过跨房增加亮星最大次数
	public int iCrossCountMax = 0;
	// 跨房加亮星次数
	public int iCrossCount = 0;
	// PK增加亮星
	public int iPkAddStar = 0;
	// PK加亮星最大次数
	public int iPkCountMax = 0;
	// PK加亮星当前已达次数
	public int iPkCount = 0;
	// 最大等级
	public int iLevelMax = 0;

	/**
	 * Field initializers have already set every field to 0 before this body runs, so each setter
	 * writes 0 back and a new object starts with all seventeen values at 0.
	 */
	public DailyActivityConst() {
		setISpendAddStar(this.iSpendAddStar);
		setIFollowAddStar(this.iFollowAddStar);
		setIFollowCountMax(this.iFollowCountMax);
		setIFollowCount(this.iFollowCount);
		setIJoinMcAddStar(this.iJoinMcAddStar);
		setIJoinMcTimeLimit(this.iJoinMcTimeLimit);
		setIJoinMcUserLimit(this.iJoinMcUserLimit);
		setIJoinMcCountMax(this.iJoinMcCountMax);
		setIJoinMcCount(this.iJoinMcCount);
		setICrossAddStar(this.iCrossAddStar);
		setICrossTimeLimit(this.iCrossTimeLimit);
		setICrossCountMax(this.iCrossCountMax);
		setICrossCount(this.iCrossCount);
		setIPkAddStar(this.iPkAddStar);
		setIPkCountMax(this.iPkCountMax);
		setIPkCount(this.iPkCount);
		setILevelMax(this.iLevelMax);
	}
	/**
	 * Arguments map one-to-one in declaration order, which is also tag order 0 to 16. Nothing is
	 * range-checked, so zero or negative values are stored as given.
	 */
	public DailyActivityConst(int iSpendAddStar, int iFollowAddStar, int iFollowCountMax, int iFollowCount, int iJoinMcAddStar, int iJoinMcTimeLimit, int iJoinMcUserLimit, int iJoinMcCountMax, int iJoinMcCount, int iCrossAddStar, int iCrossTimeLimit, int iCrossCountMax, int iCrossCount, int iPkAddStar, int iPkCountMax, int iPkCount, int iLevelMax) {
		setISpendAddStar(iSpendAddStar);
		setIFollowAddStar(iFollowAddStar);
		setIFollowCountMax(iFollowCountMax);
		setIFollowCount(iFollowCount);
		setIJoinMcAddStar(iJoinMcAddStar);
		setIJoinMcTimeLimit(iJoinMcTimeLimit);
		setIJoinMcUserLimit(iJoinMcUserLimit);
		setIJoinMcCountMax(iJoinMcCountMax);
		setIJoinMcCount(iJoinMcCount);
		setICrossAddStar(iCrossAddStar);
		setICrossTimeLimit(iCrossTimeLimit);
		setICrossCountMax(iCrossCountMax);
		setICrossCount(iCrossCount);
		setIPkAddStar(iPkAddStar);
		setIPkCountMax(iPkCountMax);
		setIPkCount(iPkCount);
		setILevelMax(iLevelMax);
	}
	public int getISpendAddStar() {
		return this.iSpendAddStar;
	}
	/**
	 * Setters are plain assignments, but both constructors and readFrom go through them, so any
	 * check added here would also apply to decoded data.
	 */
	public void setISpendAddStar(int iSpendAddStar) {
		this.iSpendAddStar = iSpendAddStar;
	}
	public int getIFollowAddStar() {
		return this.iFollowAddStar;
	}
	public void setIFollowAddStar(int iFollowAddStar) {
		this.iFollowAddStar = iFollowAddStar;
	}
	public int getIFollowCountMax() {
		return this.iFollowCountMax;
	}
	public void setIFollowCountMax(int iFollowCountMax) {
		this.iFollowCountMax = iFollowCountMax;
	}
	public int getIFollowCount() {
		return this.iFollowCount;
	}
	public void setIFollowCount(int iFollowCount) {
		this.iFollowCount = iFollowCount;
	}
	public int getIJoinMcAddStar() {
		return this.iJoinMcAddStar;
	}
	public void setIJoinMcAddStar(int iJoinMcAddStar) {
		this.iJoinMcAddStar = iJoinMcAddStar;
	}
	public int getIJoinMcTimeLimit() {
		return this.iJoinMcTimeLimit;
	}
	public void setIJoinMcTimeLimit(int iJoinMcTimeLimit) {
		this.iJoinMcTimeLimit = iJoinMcTimeLimit;
	}
	public int getIJoinMcUserLimit() {
		return this.iJoinMcUserLimit;
	}
	public void setIJoinMcUserLimit(int iJoinMcUserLimit) {
		this.iJoinMcUserLimit = iJoinMcUserLimit;
	}
	public int getIJoinMcCountMax() {
		return this.iJoinMcCountMax;
	}
	public void setIJoinMcCountMax(int iJoinMcCountMax) {
		this.iJoinMcCountMax = iJoinMcCountMax;
	}
	public int getIJoinMcCount() {
		return this.iJoinMcCount;
	}
	public void setIJoinMcCount(int iJoinMcCount) {
		this.iJoinMcCount = iJoinMcCount;
	}
	public int getICrossAddStar() {
		return this.iCrossAddStar;
	}
	public void setICrossAddStar(int iCrossAddStar) {
		this.iCrossAddStar = iCrossAddStar;
	}
	public int getICrossTimeLimit() {
		return this.iCrossTimeLimit;
	}
	public void setICrossTimeLimit(int iCrossTimeLimit) {
		this.iCrossTimeLimit = iCrossTimeLimit;
	}
	public int getICrossCountMax() {
		return this.iCrossCountMax;
	}
	public void setICrossCountMax(int iCrossCountMax) {
		this.iCrossCountMax = iCrossCountMax;
	}
	public int getICrossCount() {
		return this.iCrossCount;
	}
	public void setICrossCount(int iCrossCount) {
		this.iCrossCount = iCrossCount;
	}
	public int getIPkAddStar() {
		return this.iPkAddStar;
	}
	public void setIPkAddStar(int iPkAddStar) {
		this.iPkAddStar = iPkAddStar;
	}
	public int getIPkCountMax() {
		return this.iPkCountMax;
	}
	public void setIPkCountMax(int iPkCountMax) {
		this.iPkCountMax = iPkCountMax;
	}
	public int getIPkCount() {
		return this.iPkCount;
	}
	public void setIPkCount(int iPkCount) {
		this.iPkCount = iPkCount;
	}
	public int getILevelMax() {
		return this.iLevelMax;
	}
	public void setILevelMax(int iLevelMax) {
		this.iLevelMax = iLevelMax;
	}
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// Comparing getClass rather than using instanceof means only another DailyActivityConst
		// can match, and a null argument gives false.
		if (o == null || getClass() != o.getClass()) return false;
		DailyActivityConst t = (DailyActivityConst) o;
		// All seventeen fields must match. For example, two objects that differ only in iPkCount,
		// 2 against 3, are unequal.
		return (
		JceUtil.equals(this.iSpendAddStar, t.iSpendAddStar) 
		&& JceUtil.equals(this.iFollowAddStar, t.iFollowAddStar) 
		&& JceUtil.equals(this.iFollowCountMax, t.iFollowCountMax) 
		&& JceUtil.equals(this.iFollowCount, t.iFollowCount) 
		&& JceUtil.equals(this.iJoinMcAddStar, t.iJoinMcAddStar) 
		&& JceUtil.equals(this.iJoinMcTimeLimit, t.iJoinMcTimeLimit) 
		&& JceUtil.equals(this.iJoinMcUserLimit, t.iJoinMcUserLimit) 
		&& JceUtil.equals(this.iJoinMcCountMax, t.iJoinMcCountMax) 
		&& JceUtil.equals(this.iJoinMcCount, t.iJoinMcCount) 
		&& JceUtil.equals(this.iCrossAddStar, t.iCrossAddStar) 
		&& JceUtil.equals(this.iCrossTimeLimit, t.iCrossTimeLimit) 
		&& JceUtil.equals(this.iCrossCountMax, t.iCrossCountMax) 
		&& JceUtil.equals(this.iCrossCount, t.iCrossCount) 
		&& JceUtil.equals(this.iPkAddStar, t.iPkAddStar) 
		&& JceUtil.equals(this.iPkCountMax, t.iPkCountMax) 
		&& JceUtil.equals(this.iPkCount, t.iPkCount) 
		&& JceUtil.equals(this.iLevelMax, t.iLevelMax) 
		);
	}
	@Override
	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}
	/**
	 * Object.clone copies field by field, and because every field here is an int the copy shares
	 * no state with the original.
	 */
	@Override
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
		}
		return o;
	}
	/**
	 * Tags are each field's identity on the wire, and peers decode by tag rather than by position.
	 * Renumbering or reusing a tag breaks compatibility, and tags 0 to 16 are all taken. Every
	 * field is written, including those still at 0.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(this.iSpendAddStar, 0);
		_os.write(this.iFollowAddStar, 1);
		_os.write(this.iFollowCountMax, 2);
		_os.write(this.iFollowCount, 3);
		_os.write(this.iJoinMcAddStar, 4);
		_os.write(this.iJoinMcTimeLimit, 5);
		_os.write(this.iJoinMcUserLimit, 6);
		_os.write(this.iJoinMcCountMax, 7);
		_os.write(this.iJoinMcCount, 8);
		_os.write(this.iCrossAddStar, 9);
		_os.write(this.iCrossTimeLimit, 10);
		_os.write(this.iCrossCountMax, 11);
		_os.write(this.iCrossCount, 12);
		_os.write(this.iPkAddStar, 13);
		_os.write(this.iPkCountMax, 14);
		_os.write(this.iPkCount, 15);
		_os.write(this.iLevelMax, 16);
	}
	/**
	 * Each read passes the field's current value as the fallback, with the tag marked optional. A
	 * stream carrying only tags 0 and 16 therefore updates iSpendAddStar and iLevelMax and leaves
	 * the other fifteen fields as they were.
	 */
	public void readFrom(JceInputStream _is) {
		this.setISpendAddStar(_is.read(this.iSpendAddStar, 0, false));
		this.setIFollowAddStar(_is.read(this.iFollowAddStar, 1, false));
		this.setIFollowCountMax(_is.read(this.iFollowCountMax, 2, false));
		this.setIFollowCount(_is.read(this.iFollowCount, 3, false));
		this.setIJoinMcAddStar(_is.read(this.iJoinMcAddStar, 4, false));
		this.setIJoinMcTimeLimit(_is.read(this.iJoinMcTimeLimit, 5, false));
		this.setIJoinMcUserLimit(_is.read(this.iJoinMcUserLimit, 6, false));
		this.setIJoinMcCountMax(_is.read(this.iJoinMcCountMax, 7, false));
		this.setIJoinMcCount(_is.read(this.iJoinMcCount, 8, false));
		this.setICrossAddStar(_is.read(this.iCrossAddStar, 9, false));
		this.setICrossTimeLimit(_is.read(this.iCrossTimeLimit, 10, false));
		this.setICrossCountMax(_is.read(this.iCrossCountMax, 11, false));
		this.setICrossCount(_is.read(this.iCrossCount, 12, false));
		this.setIPkAddStar(_is.read(this.iPkAddStar, 13, false));
		this.setIPkCountMax(_is.read(this.iPkCountMax, 14, false));
		this.setIPkCount(_is.read(this.iPkCount, 15, false));
		this.setILevelMax(_is.read(this.iLevelMax, 16, false));
	}
	public void display(StringBuilder _os, int _level) {
		// JceDisplayer appends each value with its field name to _os at indentation _level, in tag
		// order.
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.iSpendAddStar, "iSpendAddStar");
		_ds.display(this.iFollowAddStar, "iFollowAddStar");
		_ds.display(this.iFollowCountMax, "iFollowCountMax");
		_ds.display(this.iFollowCount, "iFollowCount");
		_ds.display(this.iJoinMcAddStar, "iJoinMcAddStar");
		_ds.display(this.iJoinMcTimeLimit, "iJoinMcTimeLimit");
		_ds.display(this.iJoinMcUserLimit, "iJoinMcUserLimit");
		_ds.display(this.iJoinMcCountMax, "iJoinMcCountMax");
		_ds.display(this.iJoinMcCount, "iJoinMcCount");
		_ds.display(this.iCrossAddStar, "iCrossAddStar");
		_ds.display(this.iCrossTimeLimit, "iCrossTimeLimit");
		_ds.display(this.iCrossCountMax, "iCrossCountMax");
		_ds.display(this.iCrossCount, "iCrossCount");
		_ds.display(this.iPkAddStar, "iPkAddStar");
		_ds.display(this.iPkCountMax, "iPkCountMax");
		_ds.display(this.iPkCount, "iPkCount");
		_ds.display(this.iLevelMax, "iLevelMax");
	}
	/**
	 * Returns the short name prefixed with the module "Show", while fullClassName returns the Java
	 * package path. Both are fixed literals, so renaming or moving the class means editing them by
	 * hand.
	 */
	public String className() {
		return "Show.DailyActivityConst";
	}
	public String fullClassName() {
		return "com.duowan.Show.DailyActivityConst";
	}
}
