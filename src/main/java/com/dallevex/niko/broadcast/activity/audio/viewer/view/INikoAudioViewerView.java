/*
 * View callback reporting a configuration change result with its forbidden flag.
 */
package com.dallevex.niko.broadcast.activity.audio.viewer.view;

import huya.com.libcommon.view.base.IBaseView;

public interface INikoAudioViewerView extends IBaseView {

    void onSetConfigSuccess(boolean forbidden);

}
