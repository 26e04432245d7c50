package com.dallevex.niko.github.media_selector.com.zhihu.matisse.internal.entity;

/**
 * Why an item can't be picked, and how to tell the user (mode 0: a toast).
 */
public class IncapableCause {

    public static final int TOAST = 0;

    private final int mForm;

    private final String mMessage;

    public IncapableCause(int form, String message) {
        mForm = form;
        mMessage = message;
    }

    public int getForm() {
        return mForm;
    }

    public String getMessage() {
        return mMessage;
    }
}
