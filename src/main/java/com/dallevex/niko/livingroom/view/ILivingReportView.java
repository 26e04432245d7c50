/*
 * Callbacks through which a report screen receives the list of report reasons and the outcome of
 * submitting a report.
 */
package com.dallevex.niko.livingroom.view;

import com.dallevex.niko.livingroom.bean.ReportReasonBean;

import huya.com.libcommon.view.base.IBaseFragmentView;

import java.util.List;

public interface ILivingReportView extends IBaseFragmentView {
    void onGetReportReasonSuccess(List<ReportReasonBean> reportReasonBeans);

    void onGetReportReasonFail();

    void onReportSuccess(int type);

    void onReportFail();
}
