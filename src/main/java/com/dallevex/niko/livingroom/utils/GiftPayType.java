/*
 * Integer codes for the two gift payment types, diamond and coin.
 */
package com.dallevex.niko.livingroom.utils;

public class GiftPayType {
    public static final int PAY_TYPE_DIAMOND = 1002;
    public static final int PAY_TYPE_COIN = 1003;
}
