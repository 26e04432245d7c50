/*
 * Describes a title row in the feed: its text, whether an arrow is shown, a section type, and
 * optional coloured bands above and below with their heights. Each constructor sets a different
 * subset, and whatever it leaves out stays 0 until a setter changes it.
 */
package com.dallevex.niko.dynamic.view.custom_ui.bean;

import androidx.annotation.ColorInt;

import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.ResourceUtils;

/**
 * 瀑布流中的标题项
 */
public class NikoItemTitleBean {
    /**
     * Section types stored in mType; constructors without a type argument leave mType at 0, which
     * matches none of them.
     */
    public static final int TYPE_HotPicture = 0X01;
    public static final int TYPE_Follow = 0X02;
    public static final int TYPE_PeopleNearBy = 0X03;
    public static final int TYPE_HotLive = 0X04;
    public static final int TYPE_Moment = 0X05;
    public static final int TYPE_Voice_Room = 0X06;
    private int mType = 0;

    private String mTitleText;
    private int mTitleResId;
    private boolean mIsShowArrow;
    @ColorInt
    private int mTopBackgroundColor;
    @ColorInt
    private int mBottomBackgroundColor;
    private int mTopHeight;
    private int mBottomHeight;

    /**
     * The text is looked up from the resource once, here, and kept as a string.
     */
    public NikoItemTitleBean(int titleResId, boolean isShowArrow) {
        mTitleResId = titleResId;
        mTitleText = ResourceUtils.getString(titleResId);
        mIsShowArrow = isShowArrow;
    }

    public NikoItemTitleBean(int titleResId, boolean isShowArrow, int type) {
        mTitleResId = titleResId;
        mTitleText = ResourceUtils.getString(titleResId);
        mIsShowArrow = isShowArrow;
        mType = type;
    }

    /**
     * The only constructor that adds a default decoration: a fixed top background colour and a top
     * height of 8 dp, converted to pixels by CommonUtil.dp2px. mTitleResId stays 0.
     */
    public NikoItemTitleBean(String titleText, boolean isShowArrow) {
        mTitleText = titleText;
        mIsShowArrow = isShowArrow;
        mTopBackgroundColor = 0xFFF5F5F5;
        mTopHeight = CommonUtil.dp2px(8);
    }

    /**
     * Sets no decoration, so the colours and heights are all 0.
     */
    public NikoItemTitleBean(String titleText, boolean isShowArrow, int type) {
        mTitleText = titleText;
        mIsShowArrow = isShowArrow;
        mType = type;
    }
    /**
     * Colours and heights are stored as given; since the string-only constructor stores a dp2px
     * result, heights here are expected in pixels.
     */
    public NikoItemTitleBean(String titleText, boolean isShowArrow, int type, int topBackgroundColor, int bottomBackgroundColor, int topHeight, int bottomHeight) {
        mTitleText = titleText;
        mIsShowArrow = isShowArrow;
        mType = type;
        mTopBackgroundColor = topBackgroundColor;
        mBottomBackgroundColor = bottomBackgroundColor;
        mTopHeight = topHeight;
        mBottomHeight = bottomHeight;
    }

    /**
     * Like the full constructor, except that the bottom colour and height stay 0.
     */
    public NikoItemTitleBean(String titleText, boolean isShowArrow, int type, int topBackgroundColor, int topHeight) {
        mTitleText = titleText;
        mIsShowArrow = isShowArrow;
        mType = type;
        mTopBackgroundColor = topBackgroundColor;
        mTopHeight = topHeight;
    }

    public boolean isShowArrow() {
        return mIsShowArrow;
    }

    public void setShowArrow(boolean showArrow) {
        mIsShowArrow = showArrow;
    }

    public String getTitleText() {
        return mTitleText;
    }

    /**
     * Returns 0 for titles built from a plain string.
     */
    public int getTitleResId() {
        return mTitleResId;
    }

    public int getTopBackgroundColor() {
        return mTopBackgroundColor;
    }

    public void setTopBackgroundColor(int topBackgroundColor) {
        mTopBackgroundColor = topBackgroundColor;
    }

    public int getBottomBackgroundColor() {
        return mBottomBackgroundColor;
    }

    public void setBottomBackgroundColor(int bottomBackgroundColor) {
        mBottomBackgroundColor = bottomBackgroundColor;
    }

    public int getTopHeight() {
        return mTopHeight;
    }

    public void setTopHeight(int topHeight) {
        mTopHeight = topHeight;
    }

    public int getBottomHeight() {
        return mBottomHeight;
    }

    public void setBottomHeight(int bottomHeight) {
        mBottomHeight = bottomHeight;
    }

    public void setType(int type) {
        mType = type;
    }

    public int getType() {
        return mType;
    }
}
