/*
 * Declares one abstract operation for IBrocastRecordView presenters, loading living-record data
 * for the user given by uid.
 */
package com.dallevex.niko.usersystem.presenter;

import com.dallevex.niko.usersystem.view.IBrocastRecordView;

import huya.com.libcommon.presenter.AbsBasePresenter;

public abstract class AbsBroadcastRecordPresenter extends AbsBasePresenter<IBrocastRecordView> {

    public abstract void getLivingRecordData(long uid);


}
