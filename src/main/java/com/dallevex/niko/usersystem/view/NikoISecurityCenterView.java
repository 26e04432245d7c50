/*
 * Declares setters for the security center's mobile prompt with its color int, the password
 * prompt, and header text and image resources.
 */
package com.dallevex.niko.usersystem.view;

import androidx.annotation.ColorInt;

import huya.com.libcommon.view.base.IBaseActivityView;

public interface NikoISecurityCenterView extends IBaseActivityView {

    void updateMobilePrompt(String mobile, @ColorInt int color);

    void updatePswPrompt(String promptStr);

    void updateHeaderText(int resId);

    void updateHeaderImage(int resId);
}
