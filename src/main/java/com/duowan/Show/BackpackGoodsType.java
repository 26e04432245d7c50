/*
 * Lists the backpack item kinds as singleton objects, each pairing an array index with a wire
 * value and a name. Each private constructor call stores its instance in __values at the given
 * index. The two convert methods then scan that array to map a wire value or a name back to the
 * instance.
 */
package com.duowan.Show;

// 背包物品类型
public final class BackpackGoodsType {

	// 悬挂效果 1
	public static final int _EGOODS_TYPE_TOOL_PENDANT = 1;
	// 尾灯效果 2
	public static final int _EGOODS_TYPE_TOOL_TAILLIGHT = 2;
	// 进场效果 3
	public static final int _EGOODS_TYPE_TOOL_JIONEFFECT = 3;
	// 碎片 4
	public static final int _EGOODS_TYPE_TOOL_FRAGMENT = 4;
	// 普通礼物 5
	public static final int _EGOODS_TYPE_GIFT_GENERAL = 5;
	// 热门礼物 6
	public static final int _EGOODS_TYPE_GIFT_HOT = 6;
	// 幸运礼物 7
	public static final int _EGOODS_TYPE_GIFT_GOODLUCK = 7;

	// 须在下列实例之前初始化，构造函数会写入此数组
	private static BackpackGoodsType[] __values = new BackpackGoodsType[7];

	/**
	 * Each instance uses index = value − 1, so EGOODS_TYPE_TOOL_PENDANT sits at __values[0] with
	 * value 1.
	 */
	public static final BackpackGoodsType EGOODS_TYPE_TOOL_PENDANT = new BackpackGoodsType(
			0, 1, "EGOODS_TYPE_TOOL_PENDANT");
	public static final BackpackGoodsType EGOODS_TYPE_TOOL_TAILLIGHT = new BackpackGoodsType(
			1, 2, "EGOODS_TYPE_TOOL_TAILLIGHT");
	public static final BackpackGoodsType EGOODS_TYPE_TOOL_JIONEFFECT = new BackpackGoodsType(
			2, 3, "EGOODS_TYPE_TOOL_JIONEFFECT");
	public static final BackpackGoodsType EGOODS_TYPE_TOOL_FRAGMENT = new BackpackGoodsType(
			3, 4, "EGOODS_TYPE_TOOL_FRAGMENT");
	public static final BackpackGoodsType EGOODS_TYPE_GIFT_GENERAL = new BackpackGoodsType(
			4, 5, "EGOODS_TYPE_GIFT_GENERAL");
	public static final BackpackGoodsType EGOODS_TYPE_GIFT_HOT = new BackpackGoodsType(
			5, 6, "EGOODS_TYPE_GIFT_HOT");
	public static final BackpackGoodsType EGOODS_TYPE_GIFT_GOODLUCK = new BackpackGoodsType(
			6, 7, "EGOODS_TYPE_GIFT_GOODLUCK");

	/**
	 * Returns the number used on the wire, which matches the corresponding _EGOODS_ int constant.
	 */
	public int value() {
		return __value;
	}

	/**
	 * Linear scan over the seven entries; for example, convert(5) stops at index 4 and returns
	 * EGOODS_TYPE_GIFT_GENERAL, while any value outside 1 to 7 returns null.
	 */
	public static BackpackGoodsType convert(int value) {
		for (int i = 0; i < __values.length; ++i) {
			if (__values[i].value() == value)
				return __values[i];
		}
		return null;
	}

	/**
	 * Matches the exact name given at construction, case-sensitive; a null or unknown name returns
	 * null.
	 */
	public static BackpackGoodsType convert(String name) {
		for (int i = 0; i < __values.length; ++i) {
			if (__values[i].toString().equals(name))
				return __values[i];
		}
		return null;
	}

	public String toString() {
		return __T;
	}

	/**
	 * Registers the new instance in the shared array, so every index from 0 to 6 must be used
	 * exactly once or convert would hit an empty slot.
	 */
	private BackpackGoodsType(int index, int value, String name) {
		__T = name;
		__value = value;
		__values[index] = this;
	}

	/**
	 * The field initializer runs before the constructor body, which then replaces this value with
	 * the given name.
	 */
	private String __T = new String();
	private int __value;
}
