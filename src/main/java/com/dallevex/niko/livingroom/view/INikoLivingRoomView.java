/*
 * Fragment view interface that reports a failure to get play parameters.
 */
package com.dallevex.niko.livingroom.view;

import huya.com.libcommon.view.base.IBaseFragmentView;

public interface INikoLivingRoomView extends IBaseFragmentView {

    void onGetPlayParamsFailed();

}
