/*
 * Callbacks for a user data card that also handles reporting. They carry follow and unfollow
 * results, the queried report reasons or failure message, report outcomes and the fetched profile.
 */
package com.dallevex.niko.livingroom.view;

import com.duowan.Show.UserDataRsp;
import com.dallevex.niko.livingroom.bean.ReportReasonBean;

import huya.com.libcommon.view.base.IBaseView;

import java.util.ArrayList;

public interface INikoDataCardView extends IBaseView {
    void onFollowSuccess(int count);

    void onFollowFailed(boolean isToast);

    void onUnFollowSuccess(int count);

    void onUnFollowFailed();

    void onQueryReportReasonSuccess(ArrayList<ReportReasonBean> arrayList);

    void onQueryReportReasonFailed(String message);

    void onReportSuccess(ReportReasonBean message);

    /**
     * This overload carries the reason and an error code, while the int form below carries only a
     * type, so implementers must handle both.
     */
    void onReportFailed(ReportReasonBean message, int code);

    void onReportFailed(int type);

    void onGetUserInfoSuccess(UserDataRsp rsp);

}
