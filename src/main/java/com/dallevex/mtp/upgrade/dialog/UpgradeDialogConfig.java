/*
 * Holds optional styling for the upgrade dialog, set through chained setters and read back through
 * plain getters.
 */
package com.dallevex.mtp.upgrade.dialog;

import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

public class UpgradeDialogConfig {
    /**
     * Marker for an unset int option. The banner, the colors and the button text color all start
     * with this value, and their getters return it until the matching setter is called.
     */
    public static final int COLOR_NEVER_SET = -112233007;

    /**
     * The banner drawable resource id is kept in an int that uses the color marker as its unset
     * value.
     */
    private int mBanner = COLOR_NEVER_SET;
    private int mContentBgColor = COLOR_NEVER_SET;
    /**
     * Drawable options have no marker and stay null until they are set.
     */
    private Drawable mUpgradeBtnBg;
    private int mContextTextColor = COLOR_NEVER_SET;
    private int mVersionTextColor = COLOR_NEVER_SET;
    private int mUpgrageBtnTextColor = COLOR_NEVER_SET;
    private Drawable mProcessDrawableBg;
    private Drawable mCloseBtnBg;

    /**
     * Every setter returns this so calls can be chained, for example new
     * UpgradeDialogConfig().setBanner(res).setContentBgColor(color).
     */
    public UpgradeDialogConfig setBanner(@DrawableRes int banner) {
        this.mBanner = banner;
        return this;
    }

    public UpgradeDialogConfig setContentBgColor(@ColorInt int contentBgColor) {
        this.mContentBgColor = contentBgColor;
        return this;
    }

    public UpgradeDialogConfig setContextTextColor(@ColorInt int contentTextColor) {
        this.mContextTextColor = contentTextColor;
        return this;
    }

    public UpgradeDialogConfig setVersionTextColor(int versionTextColor) {
        this.mVersionTextColor = versionTextColor;
        return this;
    }

    public UpgradeDialogConfig setUpgradeBtnBg(Drawable upgradeBtnBg) {
        this.mUpgradeBtnBg = upgradeBtnBg;
        return this;
    }

    public UpgradeDialogConfig setProcessDrawableBg(Drawable processDrawableBg) {
        this.mProcessDrawableBg = processDrawableBg;
        return this;
    }

    public UpgradeDialogConfig setCloseBtnBg(Drawable closeBtnBg) {
        this.mCloseBtnBg = closeBtnBg;
        return this;
    }


    public UpgradeDialogConfig setUpgrageBtnTextColor(int upgrageBtnTextColor) {
        this.mUpgrageBtnTextColor = upgrageBtnTextColor;
        return this;
    }

    public int getBanner() {
        return mBanner;
    }

    public int getContentBgColor() {
        return mContentBgColor;
    }

    public Drawable getUpgradeBtnBg() {
        return mUpgradeBtnBg;
    }

    public int getContextTextColor() {
        return mContextTextColor;
    }

    public int getVersionTextColor() {
        return mVersionTextColor;
    }

    public Drawable getProcessDrawableBg() {
        return mProcessDrawableBg;
    }

    public Drawable getCloseBtnBg() {
        return mCloseBtnBg;
    }

    public int getUpgrageBtnTextColor() {
        return mUpgrageBtnTextColor;
    }
}
