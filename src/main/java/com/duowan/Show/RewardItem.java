/*
 * Describes one reward item: its type, an item id and item type, a count, an image URL, a name and
 * a lifetime in hours. writeTo and readFrom use tags 0 to 6 in field order. equals and hashCode
 * cover all seven fields, and display prints them in that order.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * 投资奖励道具定义
 */
public class RewardItem extends JceStruct implements Cloneable {

	/**
	 * 0:gift 1:other
	 */

	public int iRewardType = 0; 
	public int getIRewardType() {
		return iRewardType;
	}
	public void setIRewardType(int iRewardType) {
		this.iRewardType = iRewardType;
	}

	/**
	 * 宝贝ID / 奖励ID or 背包要兑现的宝贝或者奖励
	 */

	public long lItemId = 0L; 
	public long getLItemId() {
		return lItemId;
	}
	public void setLItemId(long lItemId) {
		this.lItemId = lItemId;
	}

	/**
	 * 宝贝Type / 奖励Type
	 */

	public long lItemType = 0L; 
	public long getLItemType() {
		return lItemType;
	}
	public void setLItemType(long lItemType) {
		this.lItemType = lItemType;
	}

	/**
	 * 数量
	 */

	public int iItemCount = 0; 
	public int getIItemCount() {
		return iItemCount;
	}
	public void setIItemCount(int iItemCount) {
		this.iItemCount = iItemCount;
	}

	/**
	 * 图片URL
	 */

	public String sImageUrl = ""; 
	public String getSImageUrl() {
		return sImageUrl;
	}
	public void setSImageUrl(String sImageUrl) {
		this.sImageUrl = sImageUrl;
	}

	/**
	 * 奖励Name
	 */

	public String sName = ""; 
	public String getSName() {
		return sName;
	}
	public void setSName(String sName) {
		this.sName = sName;
	}

	/**
	 * 有效期时长，单位“小时”
	 */

	public int iExpir = 168; 
	/**
	 * Defaults to 168 hours, that is 168 / 24 = 7 days, when no value is set.
	 */
	public int getIExpir() {
		return iExpir;
	}
	public void setIExpir(int iExpir) {
		this.iExpir = iExpir;
	}

	/**
	 * Passing each field its own initializer through the setters keeps iExpir at 168 and
	 * everything else at 0 or an empty string.
	 */
	public RewardItem() {
		setIRewardType(this.iRewardType);
		setLItemId(this.lItemId);
		setLItemType(this.lItemType);
		setIItemCount(this.iItemCount);
		setSImageUrl(this.sImageUrl);
		setSName(this.sName);
		setIExpir(this.iExpir);
	}
	/**
	 * Unlike the no-arg constructor, this one applies no 168 default; the caller's iExpir, even 0,
	 * is kept.
	 */
	public RewardItem(int iRewardType, long lItemId, long lItemType, int iItemCount, String sImageUrl, String sName, int iExpir) {
		setIRewardType(iRewardType);
		setLItemId(lItemId);
		setLItemType(lItemType);
		setIItemCount(iItemCount);
		setSImageUrl(sImageUrl);
		setSName(sName);
		setIExpir(iExpir);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		RewardItem other = (RewardItem) o;

		return (JceUtil.equals(iRewardType, other.iRewardType)
				&& JceUtil.equals(lItemId, other.lItemId)
				&& JceUtil.equals(lItemType, other.lItemType)
				&& JceUtil.equals(iItemCount, other.iItemCount)
				&& JceUtil.equals(sImageUrl, other.sImageUrl)
				&& JceUtil.equals(sName, other.sName) && JceUtil.equals(iExpir,
					other.iExpir));
	}

	@Override
	public int hashCode() {
		// Combines the hashes of the same seven fields that equals compares, so equal items get
		// equal hash codes.
		return Arrays.hashCode(new int[] { JceUtil.hashCode(iRewardType),
				JceUtil.hashCode(lItemId), JceUtil.hashCode(lItemType),
				JceUtil.hashCode(iItemCount), JceUtil.hashCode(sImageUrl),
				JceUtil.hashCode(sName), JceUtil.hashCode(iExpir) });
	}

	@Override
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
		}
		return o;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		// The four numeric fields and iExpir are always written, while the string fields under
		// tags 4 and 5 are written only when non-null.
		_os.write(this.iRewardType, 0);
		_os.write(this.lItemId, 1);
		_os.write(this.lItemType, 2);
		_os.write(this.iItemCount, 3);
		if (this.sImageUrl != null) {
			_os.write(this.sImageUrl, 4);
		}
		if (this.sName != null) {
			_os.write(this.sName, 5);
		}
		_os.write(this.iExpir, 6);
	}

	@Override
	public void readFrom(JceInputStream _is) {
		// Each numeric read falls back to the field's current value, so on a fresh instance a
		// missing tag 6 leaves iExpir at 168.
		setIRewardType(_is.read(this.iRewardType, 0, false));
		setLItemId(_is.read(this.lItemId, 1, false));
		setLItemType(_is.read(this.lItemType, 2, false));
		setIItemCount(_is.read(this.iItemCount, 3, false));
		setSImageUrl(_is.readString(4, false));
		setSName(_is.readString(5, false));
		setIExpir(_is.read(this.iExpir, 6, false));
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(iRewardType, "iRewardType");
		_ds.display(lItemId, "lItemId");
		_ds.display(lItemType, "lItemType");
		_ds.display(iItemCount, "iItemCount");
		_ds.display(sImageUrl, "sImageUrl");
		_ds.display(sName, "sName");
		_ds.display(iExpir, "iExpir");
	}

	public String className() {
		return "Show.RewardItem";
	}

	public String fullClassName() {
		return "com.duowan.Show.RewardItem";
	}
}
