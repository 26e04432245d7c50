/*
 * Declares one callback that receives the full UserDataRsp.
 */
package com.dallevex.niko.usersystem.view;

import com.duowan.Show.UserDataRsp;

import huya.com.libcommon.view.base.IBaseFragmentView;

public interface NikoIPersonalView extends IBaseFragmentView {

    void onData(UserDataRsp userDataRsp);
}
