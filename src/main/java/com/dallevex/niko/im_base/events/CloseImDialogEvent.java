package com.dallevex.niko.im_base.events;

/**
 * 关闭私信弹窗；带有发出者的 fragment tag，没有 tag 时关闭整个弹窗
 */
public class CloseImDialogEvent {
    private String mFragmentTag;

    public CloseImDialogEvent() {
    }

    public CloseImDialogEvent(String fragmentTag) {
        mFragmentTag = fragmentTag;
    }

    public String getFragmentTag() {
        return mFragmentTag;
    }
}
