/*
 * Declares the report presenter contract for the living report view, with three separate
 * operations: report a room with a free-text reason and a screenshot bitmap, load the report
 * reasons, and report a barrage.
 */
package com.dallevex.niko.livingroom.presenter;

import android.graphics.Bitmap;

import com.dallevex.niko.livingroom.serviceapi.request.BarrageReportRequest;
import com.dallevex.niko.livingroom.serviceapi.request.ReportReasonRequest;
import com.dallevex.niko.livingroom.serviceapi.request.RoomReportRequest;
import com.dallevex.niko.livingroom.view.ILivingReportView;

import huya.com.libcommon.presenter.AbsBasePresenter;

public abstract class AbsReportPresenter extends AbsBasePresenter<ILivingReportView> {

    public abstract void reportLivingRoom(RoomReportRequest reportRequest, String detailReason,
            Bitmap screenshot);

    public abstract void getReportReason(ReportReasonRequest reportReasonRequest);

    public abstract void reportBarrage(BarrageReportRequest barrageReportRequest);

}
