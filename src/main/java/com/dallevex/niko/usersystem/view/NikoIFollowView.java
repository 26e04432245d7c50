/*
 * Declares two callbacks that show the follow and fan counts.
 */
package com.dallevex.niko.usersystem.view;

import huya.com.libcommon.view.base.IBaseFragmentView;

public interface NikoIFollowView extends IBaseFragmentView {

    void showFollowCount(int count);

    void showFansCount(int count);
}
