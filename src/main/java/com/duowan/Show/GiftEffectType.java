/*
 * Integer codes for gift effect kinds in three ranges: 1 to 2, 111 to 117 and 1001 to 1003.
 * Because they are plain int constants, nothing checks that a passed value is one of them.
 */
package com.duowan.Show;

public class GiftEffectType{

	public static final int EFFECT_TYPE_TREASURE_BOX = 1;

	public static final int EFFECT_TYPE_FANS = 2;

	public static final int EFFECT_TYPE_SENDER = 111;

	public static final int EFFECT_TYPE_MESSAGE = 112;

	public static final int EFFECT_TYPE_CHAT_BANNER = 113;

	public static final int EFFECT_TYPE_ROOM_BANNER = 114;

	public static final int EFFECT_TYPE_BULLET = 115;

	public static final int EFFECT_TYPE_WORLD_BANNER = 116;

	public static final int EFFECT_TYPE_ANIM = 117;

	public static final int EFFECT_TYPE_FULL_ANIM = 1001;

	public static final int EFFECT_TYPE_SLIDE_BANNER = 1002;
	
	public static final int EFFECT_TYPE_ALL_FULL_ANIM = 1003;
}
