/*
 * Declares a presenter contract for the gift dialog fragment view, with one operation that fetches
 * a count for a gift id.
 */
package com.dallevex.niko.livingroom.presenter;

import com.dallevex.niko.livingroom.view.INikoGiftDialogFragmentView;

import huya.com.libcommon.presenter.AbsBasePresenter;

public abstract class AbsNikoGiftDialogPresenter extends AbsBasePresenter<INikoGiftDialogFragmentView> {
    public abstract void fetchPagCount(int giftId);
}
