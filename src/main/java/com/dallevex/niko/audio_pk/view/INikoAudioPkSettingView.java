/*
 * Setup dialog callbacks: close the dialog, or ask for team sizes.
 */
package com.dallevex.niko.audio_pk.view;

import huya.com.libcommon.view.base.IBaseView;

public interface INikoAudioPkSettingView extends IBaseView {
    void dismiss();
    void showPeopleNumDialog();
}
