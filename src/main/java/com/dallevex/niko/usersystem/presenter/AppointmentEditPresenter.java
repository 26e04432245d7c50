/*
 * Sends add-or-edit and delete requests for anchor notices through AnchorAppointmentApi and
 * reports each outcome to IAppointmentEditView. Each call applies the shared schedulers,
 * subscribes with a success handler and an error handler, and passes the subscription to
 * addDisposable so the base presenter keeps it. A response code of 0 counts as success. Any other
 * response code goes to the view's failure callback; on an error the callback gets the
 * TafException's code, or -1 for other errors.
 */
package com.dallevex.niko.usersystem.presenter;

import com.duowan.ark.util.KLog;
import com.dallevex.niko.usersystem.serviceapi.AnchorAppointmentApi;
import com.dallevex.niko.usersystem.view.IAppointmentEditView;

import huya.com.libcommon.http.exception.TafException;
import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.utils.RxThreadComposeUtil;

public class AppointmentEditPresenter extends AbsBasePresenter<IAppointmentEditView> {

    //添加/编辑预约
    public void addAnchorNotice(long anchorUid, long announceTime, String content) {
        addDisposable(AnchorAppointmentApi.addAnchorNotice(anchorUid, announceTime, content)
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(rsp -> {
                    if (rsp.code == 0) {
                        // anchorUid is the notice id: 0 adds a new notice, any other id edits one.
                        getView().onAddOrEditAppointmentSucceed(anchorUid != 0);
                    } else {
                        getView().onAddOrEditAppointmentFailed(anchorUid != 0, rsp.code);
                    }
                    KLog.info("addAnchorNotice code is " +  rsp.code);
                }, throwable -> {
                    // Errors that are not a TafException all report -1, so the view cannot tell
                    // their causes apart from the code.
                    TafException tafException = throwable instanceof TafException ? (TafException) throwable : null;
                    getView().onAddOrEditAppointmentFailed(anchorUid != 0 , tafException != null ? tafException.code : -1);
                    KLog.error(throwable.getMessage());
                }));
    }

    //删除预约
    public void deleteAppointment(long appointmentId) {
        addDisposable(AnchorAppointmentApi.deleteAnchorNotice(appointmentId)
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(rsp -> {
                    if (rsp.code == 0) {
                        getView().onDeleteAppointmentSucceed();
                    } else {
                        getView().onDeleteAppointmentFailed(rsp.code);
                    }
                    // If a view callback throws, RxJava sends the exception to the error handler
                    // below and this log line is skipped.
                    KLog.info("deleteAppointment code is " +  rsp.code + ",appointmentId is " + appointmentId);
                }, throwable -> {
                    TafException tafException = throwable instanceof TafException ? (TafException) throwable : null;
                    getView().onDeleteAppointmentFailed(tafException != null ? tafException.code : -1);
                    KLog.error(throwable.getMessage());
                }));

    }
}
