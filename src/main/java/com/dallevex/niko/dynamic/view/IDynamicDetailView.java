/*
 * Callback contract for a post-detail screen. It receives the post's extra info, paged or
 * refreshed comment lists, an empty-comment case, a list of report reasons, the text-audit
 * outcome, and whether commenting is forbidden for the viewer.
 */
package com.dallevex.niko.dynamic.view;

import com.duowan.Show.MomentInfoMore;
import com.dallevex.niko.common.widget.adapterdelegate.DataWrapper;
import com.dallevex.niko.livingroom.bean.ReportReasonBean;

import huya.com.libcommon.view.base.IBaseView;

import java.util.ArrayList;
import java.util.List;

public interface IDynamicDetailView extends IBaseView {

    /**
     * Two distinct action codes, 0 and 1, shared by every implementer of this interface.
     */
    public static final int ACTION_FOLLOW = 0;
    public static final int ACTION_MESSAGE = 1;

    void refreshMomentInfoMore(MomentInfoMore mMomentInfoMore);

    void loadMoreData(List<DataWrapper> datas);

    void refreshData(List<DataWrapper> datas);

    void onAuditTextSuccess();

    void onAuditTextFailed(boolean isNetError);

    void showCommentEmptyData(List<DataWrapper> data);

    void showDynamicReport(ArrayList<ReportReasonBean> reasonBeans);

    //查询禁言
    void refreshCommentStatus(boolean forbidComment);

}
