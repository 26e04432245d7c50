/*
 * Carries one public flag, mIsListOpen, which starts false and is written directly.
 */
package com.dallevex.niko.firstpage.bean;

public class NikoExpandableClickBinderBean {

    public boolean mIsListOpen;

    public NikoExpandableClickBinderBean() {
    }
}
