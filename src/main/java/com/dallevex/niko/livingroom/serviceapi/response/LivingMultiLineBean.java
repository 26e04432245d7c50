/*
 * Mutable holder pairing a layout type and a code with a selection flag; it has only getters and
 * setters and no logic.
 */
package com.dallevex.niko.livingroom.serviceapi.response;

public class LivingMultiLineBean {
    private int mLayoutType;
    private int mMultiCode;

    /**
     * False until setSelected is called.
     */
    private boolean mSelected;

    public int getLayoutType() {
        return mLayoutType;
    }

    public void setLayoutType(int layoutType) {
        mLayoutType = layoutType;
    }

    public int getMultiCode() {
        return mMultiCode;
    }

    public void setMultiCode(int multiCode) {
        mMultiCode = multiCode;
    }


    public boolean isSelected() {
        return mSelected;
    }

    public void setSelected(boolean selected) {
        mSelected = selected;
    }
}
