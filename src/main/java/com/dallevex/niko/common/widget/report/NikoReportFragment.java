/*
 * Shows the list of report reasons inside the report dialog and turns a tap into a report. The
 * reasons come from PARAMS_REPORT_ITEMS, and the reported user and content come from
 * PARAMS_REPORT_DATA. A tap first requires login. onReportItemClick then picks a presenter call by
 * reason id, after which a CloseDialogEvent and a ClickItemEvent are posted. If the arguments are
 * missing, a CloseDialogEvent is also posted so the host dialog goes away.
 */
package com.dallevex.niko.common.widget.report;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.common.utils.RxClickUtils;
import com.dallevex.niko.common.widget.adapter.NikoReportAdapter;
import com.dallevex.niko.livingroom.bean.ReportReasonBean;
import com.dallevex.niko.usersystem.activity.NewCustomerSystemActivity;
import com.dallevex.niko.usersystem.login.activity.LoginActivity;

import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.view.ui.BaseFragment;

import java.util.ArrayList;

public class NikoReportFragment extends BaseFragment<INikoReportView, NikoReportPresenter> implements INikoReportView {
    public static final String PARAMS_REPORT_ITEMS = "PARAMS_REPORT_ITEMS";
    public static final String PARAMS_REPORT_DATA = "PARAMS_REPORT_DATA";
    public static NikoReportFragment newInstance(Bundle args) {
        NikoReportFragment instance = new NikoReportFragment();
        if (args == null) {
            args = new Bundle();
        }
        instance.setArguments(args);
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mNikoReportData is read here, before initViewsAndEvents runs, and onReportItemClick
        // later uses it for every reason-specific check.
        if (getArguments() != null) {
            mNikoReportData = getArguments().getParcelable(PARAMS_REPORT_DATA);
        } else {
            EventBusManager.post(new CloseDialogEvent());
        }
    }

    @Override
    public NikoReportPresenter createPresenter() {
        return new NikoReportPresenter();
    }

    private View mLayoutRoot;
    private NikoReportData mNikoReportData;

    @Override
    protected View getLoadingTargetView() {
        // Returns the root found in initViewsAndEvents, so it is null before that method runs.
        return mLayoutRoot;
    }

    @Override
    protected void initViewsAndEvents() {
        if (getArguments() != null) {
            ArrayList reportItems = getArguments().getParcelableArrayList(PARAMS_REPORT_ITEMS);
            mLayoutRoot = findViewById(R.id.root_layout);
            ListView listView = (ListView) findViewById(R.id.list_update);
            // Adapter clicks go to mListener, which checks login before any report is made.
            NikoReportAdapter adapter = new NikoReportAdapter();
            adapter.setDataList(reportItems);
            adapter.setListener(mListener);
            listView.setAdapter(adapter);
        } else {
            EventBusManager.post(new CloseDialogEvent());
        }
    }

    /**
     * A reason with a specific id is sent only when its matching field is non-empty: the avatar
     * url for the avatar reason, the text content for chat, IM message and IM picture, and the
     * nickname for the nickname reason. The Other reason opens the customer system screen, and any
     * id not listed goes to reportLivingRoom. For example, an IM picture reason with empty text
     * content sends nothing.
     */
    private void onReportItemClick(ReportReasonBean reportReasonBean) {
        if (reportReasonBean == null) {
            return;
        }
        if (reportReasonBean.getId() == NikoReportConstant.REPORT_REASON_ILLEGAL_AVATAR_ID) {
            if (!TextUtils.isEmpty(mNikoReportData.mReportUserAvatarUrl)) {
                presenter.reportImage(mNikoReportData, reportReasonBean);
            }
        } else if (reportReasonBean.getId() == NikoReportConstant.REPORT_REASON_IMPROPER_CHATS_ID) {
            if (!TextUtils.isEmpty(mNikoReportData.mReportTextContent)) {
                presenter.reportBarrage(mNikoReportData, reportReasonBean);
            }
        } else if (reportReasonBean.getId() == NikoReportConstant.REPORT_REASON_IM_MESSAGE_ID){
            if (!TextUtils.isEmpty(mNikoReportData.mReportTextContent)) {
                presenter.reportBarrageOfIm(mNikoReportData, reportReasonBean);
            }
        } else if (reportReasonBean.getId() == NikoReportConstant.REPORT_REASON_IM_PIC_ID){
            if (!TextUtils.isEmpty(mNikoReportData.mReportTextContent)) {
                presenter.reportImageOfIm(mNikoReportData, reportReasonBean);
            }
        } else if (reportReasonBean.getId() == NikoReportConstant.REPORT_REASON_NICKNAME_VIOLATION_ID) {
            if (!TextUtils.isEmpty(mNikoReportData.mReportUserNickName)) {
                presenter.reportNickName(mNikoReportData, reportReasonBean);
            }
        } else if (reportReasonBean.getId() == NikoReportConstant.REPORT_REASON_OTHER_ID) {
            startActivity(new Intent(getContext(), NewCustomerSystemActivity.class));
        } else {
            presenter.reportLivingRoom(mNikoReportData, reportReasonBean);
        }
        // The dialog is closed in every case, even when a check above skipped the report.
        EventBusManager.post(new CloseDialogEvent());
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.niko_report_dialog;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
    }

    @Override
    protected void onNetworkConnected(int currentNetworkType) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected void onFirstUserVisible() {
    }

    @Override
    protected boolean isBindEventBusHere() {
        // Returns false. This fragment has no @Subscribe method; it only posts events.
        return false;
    }

    private NikoReportAdapter.Listener mListener = new NikoReportAdapter.Listener() {
        @Override
        public void onItemClick(ReportReasonBean reportReasonBean) {
            // A guest is sent to login instead of reporting, and the dialog stays open. A fast
            // repeat tap, or a fragment with no activity, does nothing.
            if (!UserMgr.getInstance().isLogged()) {
                if (RxClickUtils.isFastClick()){
                    return;
                }
                if (getActivity() ==null){
                    return;
                }
                LoginActivity.launch(getActivity(),0,new Bundle());
                return;
            }

            // The ClickItemEvent is posted after the CloseDialogEvent that onReportItemClick
            // posts.
            onReportItemClick(reportReasonBean);
            EventBusManager.post(new ClickItemEvent(reportReasonBean));
        }
    };
}
