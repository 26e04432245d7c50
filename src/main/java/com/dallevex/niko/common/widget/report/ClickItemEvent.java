/*
 * Event that carries the report reason a logged-in user picked from the list.
 */
package com.dallevex.niko.common.widget.report;

import com.dallevex.niko.livingroom.bean.ReportReasonBean;

public class ClickItemEvent {
    public ReportReasonBean mReportReasonBean;

    public ClickItemEvent(ReportReasonBean reportReasonBean) {
        mReportReasonBean = reportReasonBean;
    }
}
