/*
 * Abstract presenter for NikoINearPersonView that covers refresh and paging, a filter chosen from
 * the Filter values on NikoNearPersonFilterDialog, a permission value, a position given as two
 * strings, and following a listed person.
 */
package com.dallevex.niko.homepage.ui.presenter.abs;

import com.dallevex.niko.homepage.data.bean.NearPersonBean;
import com.dallevex.niko.homepage.ui.view.NikoINearPersonView;
import com.dallevex.niko.homepage.widget.NikoNearPersonFilterDialog;

import huya.com.libcommon.presenter.AbsBasePresenter;

public abstract class NikoAbsNearPersonPresenter extends AbsBasePresenter<NikoINearPersonView> {
    public abstract void nextVerify();

    public abstract void refresh();

    public abstract void loadMore();

    /**
     * The return value is limited to the Filter annotation that NikoNearPersonFilterDialog
     * declares, and setFilter accepts the same values.
     */
    @NikoNearPersonFilterDialog.Filter
    public abstract int getCurrentFilter();

    public abstract void setFilter(@NikoNearPersonFilterDialog.Filter int currentFilter, boolean checked);

    public abstract int getPermissionValues();

    public abstract void setTestPosition(String lagitude, String lontitude);

    /**
     * Takes the row position together with the item, the same pair that
     * NikoINearPersonView.showFollowFailed receives.
     */
    public abstract void follow(int position, NearPersonBean item);

    public abstract boolean isOnlyCert();
}
