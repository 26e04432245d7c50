/*
 * Declares one paged load for IFansView presenters, the fan list of uid by page number and page
 * size.
 */
package com.dallevex.niko.usersystem.presenter;

import com.dallevex.niko.usersystem.view.IFansView;

import huya.com.libcommon.presenter.AbsBasePresenter;

public abstract class AbsFansPresenter extends AbsBasePresenter<IFansView> {

    public abstract void getFansList(long uid, int pageNo, int pageSize);
}
