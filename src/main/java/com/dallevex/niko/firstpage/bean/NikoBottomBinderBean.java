/*
 * A class with no state, so an instance tells nothing beyond its type.
 */
package com.dallevex.niko.firstpage.bean;

public class NikoBottomBinderBean {

}
