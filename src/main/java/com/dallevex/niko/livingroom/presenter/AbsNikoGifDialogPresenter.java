/*
 * Declares a presenter contract for the gift dialog view: fetch data for an int id, react to an
 * item click by index, and return a next number from an id and a string.
 */
package com.dallevex.niko.livingroom.presenter;

import com.dallevex.niko.livingroom.view.INikoGiftDialogView;

import huya.com.libcommon.presenter.AbsBasePresenter;

public abstract class AbsNikoGifDialogPresenter extends AbsBasePresenter<INikoGiftDialogView> {

    public abstract void fetchData(int aid);

    public abstract void onItemClick(int index);

    public abstract int nextNum(int aid, String num);
}
