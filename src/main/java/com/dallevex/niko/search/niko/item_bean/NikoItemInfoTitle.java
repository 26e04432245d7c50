/*
 * Section header item of view type 2 holding a string resource title, a flag for showing its
 * right-side element, and a title type of room (1) or anchor (2); the content presenter sets the
 * flag when total hits exceed the rows shown.
 */
package com.dallevex.niko.search.niko.item_bean;

import androidx.annotation.StringRes;

import com.dallevex.niko.search.niko.adapter.NikoAbsItem;

public class NikoItemInfoTitle extends NikoAbsItem {
    public static final int TYPE = 2;
    public static final int SPAN_SIZE = 10;

    public static final int TITLE_TYPE_ROOM = 1;
    public static final int TITLE_TYPE_ANCHOR = 2;

    /**决定title的类型*/
    public int mTitleType;

    public int mResIdTitle;
    public boolean mIsShowRight;

    public NikoItemInfoTitle(@StringRes  int resIdTitle, boolean isShowRight
    ,int titleType) {
        super(TYPE);
        this.mResIdTitle = resIdTitle;
        this.mIsShowRight = isShowRight;
        this.mTitleType = titleType;
    }
}
