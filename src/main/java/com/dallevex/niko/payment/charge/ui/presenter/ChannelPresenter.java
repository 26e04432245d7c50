/*
 * Empty presenter; all behaviour comes from the base presenter.
 */
package com.dallevex.niko.payment.charge.ui.presenter;

import huya.com.libcommon.presenter.AbsBasePresenter;

public class ChannelPresenter extends AbsBasePresenter {

}
