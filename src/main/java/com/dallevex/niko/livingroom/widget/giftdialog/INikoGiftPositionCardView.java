/*
 * Callbacks a gift-position card view receives: follow state and results, kick-out success, and
 * the forbidden-mic action.
 */
package com.dallevex.niko.livingroom.widget.giftdialog;

import huya.com.libcommon.view.base.IBaseFragmentView;

public interface INikoGiftPositionCardView extends IBaseFragmentView {
    void onFollowState(boolean isFollow);

    void onFollowSucceed();

    void onFollowFailed();

    void onKickoutUserSuccess();

    void onForbiddenMic();
}
