/*
 * Callbacks for a paged user photo album fragment, covering load-more state, reporting a photo and
 * the result of deleting one.
 */
package com.dallevex.niko.usersystem.view;

import com.duowan.Show.PhotoObj;
import com.dallevex.niko.common.widget.adapterdelegate.DataWrapper;
import com.dallevex.niko.explore.view.INikoFragmentView;
import com.dallevex.niko.livingroom.bean.ReportReasonBean;

import java.util.ArrayList;

public interface NikoIUserAlbumView extends INikoFragmentView<DataWrapper> {
    /**
     * These view type codes tell real photo items apart from empty placeholder items in the album
     * list.
     */
    int VIEW_TYPE_ITEM = 1;
    int VIEW_TYPE_ITEM_EMPTY = 2;

    void setLoadMoreEnabled(boolean enabled);

    void showLoadMoreError();

    void showPhotoReport (PhotoObj photoObj, ArrayList<ReportReasonBean> reportReasonBeans);

    void onPhotoDeleteSucceed();

    void onPhotoDeleteFailed();
}
