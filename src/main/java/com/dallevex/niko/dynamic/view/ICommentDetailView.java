/*
 * Callback contract through which a comment-detail screen receives paged comment lists, a full
 * refresh, and the pass or fail outcome of a text audit.
 */
package com.dallevex.niko.dynamic.view;

import com.dallevex.niko.common.widget.adapterdelegate.DataWrapper;

import huya.com.libcommon.view.base.IBaseView;

import java.util.List;

public interface ICommentDetailView extends IBaseView {
    void loadMoreData(List<DataWrapper> datas);

    void refreshData(List<DataWrapper> datas);

    void onAuditTextSuccess();

    void onAuditTextFailed(boolean isNetError);


}
