package com.dallevex.niko.libpayment.ui;

import huya.com.libcommon.presenter.AbsBasePresenter;

/**
 * Base of the payment screens' presenters: holds the view and the requests made for it.
 */
public abstract class BasePayPresenter<V extends BasePayView> extends AbsBasePresenter<V> {
}
