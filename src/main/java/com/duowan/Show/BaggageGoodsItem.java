/*
 * Describes one item held in a user's backpack: a nested base record of item details plus a gold
 * price. The base record is written under tag 0 and the price under tag 1. writeTo, readFrom and
 * display all walk the fields in that order, and equals compares the nested record and the price
 * together.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

// 背包货品单元
public final class BaggageGoodsItem extends JceStruct implements Cloneable {

	// 基础货品信息
	public GoodsItemBase tBase = null;

	public void setTBase(GoodsItemBase value) {
		this.tBase = value;
	}

	public GoodsItemBase getTBase() {
		return this.tBase;
	}

	// 金币价格
	public int iGoldPrice = 0;

	public void setIGoldPrice(int value) {
		this.iGoldPrice = value;
	}

	public int getIGoldPrice() {
		return this.iGoldPrice;
	}

	/**
	 * Re-applies the defaults: no base record and a gold price of zero.
	 */
	public BaggageGoodsItem() {
		setTBase(this.tBase);
		setIGoldPrice(this.iGoldPrice);
	}

	public BaggageGoodsItem(GoodsItemBase tBase, int iGoldPrice) {
		setTBase(tBase);
		setIGoldPrice(iGoldPrice);
	}

	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;
		BaggageGoodsItem t = (BaggageGoodsItem) o;
		return (JceUtil.equals(this.tBase, t.tBase) && JceUtil.equals(
				this.iGoldPrice, t.iGoldPrice));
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
	 * The base record is nested as a struct under tag 0 and omitted when null; the price is always
	 * written, so a zero price still appears under tag 1.
	 */
	public void writeTo(JceOutputStream _os) {
		if (null != this.tBase) {
			_os.write(this.tBase, 0);
		}
		_os.write(this.iGoldPrice, 1);
	}

	/**
	 * One shared template, built lazily by readFrom and used only to tell the stream which struct
	 * type tag 0 holds.
	 */
	static GoodsItemBase cache_tBase;

	public void readFrom(JceInputStream _is) {
		if (cache_tBase == null) {
			cache_tBase = new GoodsItemBase();
		}
		// Tag 0 is read as optional, so an item encoded without a base record is still accepted.
		setTBase((GoodsItemBase) _is.read(cache_tBase, 0, false));
		// The current price is passed in as the value to return when tag 1 is absent.
		setIGoldPrice(_is.read(this.iGoldPrice, 1, false));
	}

	/**
	 * Prints the nested base record and then the price at the given indent level, under their
	 * field names.
	 */
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.tBase, "tBase");
		_ds.display(this.iGoldPrice, "iGoldPrice");
	}

	public String className() {
		return "Show.BaggageGoodsItem";
	}

	public String fullClassName() {
		return "com.duowan.Show.BaggageGoodsItem";
	}

}
