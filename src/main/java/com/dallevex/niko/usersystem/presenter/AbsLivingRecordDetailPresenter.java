/*
 * Declares one load for ILivingRecordDetailView presenters, the living-record detail of uid for a
 * date passed as a string.
 */
package com.dallevex.niko.usersystem.presenter;

import com.dallevex.niko.usersystem.view.ILivingRecordDetailView;

import huya.com.libcommon.presenter.AbsBasePresenter;

public abstract class AbsLivingRecordDetailPresenter extends AbsBasePresenter<ILivingRecordDetailView> {

    public abstract void getLivingRecordDetail(long uid, String date);
}
