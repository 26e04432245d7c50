/*
 * Screen for one anchor notice: a show time picked in AppointmentTimeSelectDialog plus a text,
 * saved or deleted through AppointmentEditPresenter. handleIntent reads an order from the intent
 * first. initViewsAndEvents then fills the time, the text and the delete button from that order;
 * without one the screen adds a new notice. mShowTime changes only through onSelect, and save is
 * refused while it is 0. The presenter callbacks close the screen on success and show a toast on
 * failure.
 */
package com.dallevex.niko.usersystem.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.duowan.Show.AnchorNoticeOrder;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.usersystem.presenter.AppointmentEditPresenter;
import com.dallevex.niko.usersystem.util.AppointmentDateUtil;
import com.dallevex.niko.usersystem.view.IAppointmentEditView;
import com.dallevex.niko.usersystem.widget.AppointmentTimeSelectDialog;

import huya.com.libcommon.view.ui.BaseActivity;

/**
 * Adds an upcoming live of the anchor, or edits or deletes the one passed in: a time picked in
 * the time dialog and a text.
 */
public class AppointmentEditActivity extends BaseActivity<IAppointmentEditView, AppointmentEditPresenter>
        implements IAppointmentEditView, AppointmentTimeSelectDialog.onSelectListener {

    /**
     * Intent extra keys. KEY_ORDER carries the notice as a Parcelable.
     */
    private static final String KEY_ORDER = "order";
    private static final String KEY_FROM = "from";

    @BindView(R.id.root_layout)
    View mRootLayout;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.btn_delete)
    View mBtnDelete;
    TextView mTvToolBarTitle;
    ImageView mIvToolBarBack;

    /**
     * The notice being edited, or null when adding one. It decides the id sent on save and is
     * needed by delete.
     */
    private AnchorNoticeOrder mOrder;
    /**
     * The chosen show time, as received from the dialog or from the order. 0 means no time has
     * been picked yet.
     */
    private long mShowTime;

    /**
     * @param anchorNoticeOrder the notice to edit, or null to add one
     */
    public static void startActivity(Context context, AnchorNoticeOrder anchorNoticeOrder, String from) {
        Intent intent = new Intent(context, AppointmentEditActivity.class);
        // The cast selects the Parcelable overload of putExtra. A null order is stored as a null
        // extra, which handleIntent reads back as null.
        intent.putExtra(KEY_ORDER, (Parcelable) anchorNoticeOrder);
        intent.putExtra(KEY_FROM, from);
        context.startActivity(intent);
    }

    @Override
    public AppointmentEditPresenter createPresenter() {
        return new AppointmentEditPresenter();
    }

    @Override
    protected void handleIntent(@NonNull Intent intent) {
        mOrder = intent.getParcelableExtra(KEY_ORDER);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.niko_activity_appointment_edit;
    }

    @Override
    protected int getCustomToolBar() {
        return R.layout.layout_niko_toolbar;
    }

    @Override
    protected String getCurrentPage() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        mTvToolBarTitle = mToolbar.findViewById(R.id.tv_toolbar_title);
        mIvToolBarBack = mToolbar.findViewById(R.id.iv_toolbar_back);
        mTvToolBarTitle.setText(R.string.appointment_title);
        mIvToolBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // When editing, onSelect is reused so mShowTime and the time label are filled exactly as a
        // pick from the dialog would fill them. The delete button is made visible only here.
        if (mOrder != null) {
            onSelect(mOrder.LShowTime);
            mEtContent.setText(mOrder.sContent);
            mBtnDelete.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected boolean addFragmentToBack() {
        return false;
    }

    @Override
    protected View getLoadingTargetView() {
        return mRootLayout;
    }

    @Override
    protected void onNetworkConnected(int type) {
    }

    @Override
    protected void onNetworkDisConnected() {
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
    }

    @OnClick(R.id.tv_time)
    public void clickTime() {
        // This activity implements AppointmentTimeSelectDialog.onSelectListener. onSelect is where
        // a picked time is stored and shown.
        new AppointmentTimeSelectDialog().show(getSupportFragmentManager(), AppointmentTimeSelectDialog.class.getName());
    }

    @OnClick(R.id.btn_save)
    public void clickSave() {
        // Without a time, no request is made. The text may be empty after trimming and is still
        // sent.
        if (mShowTime == 0) {
            ToastUtil.showShort(R.string.appointment_pick_time);
            return;
        }
        String content = mEtContent.getText().toString().trim();
        // A new notice sends id 0; an edit sends the order's id.
        presenter.addAnchorNotice(mOrder != null ? mOrder.lId : 0, mShowTime, content);
    }

    @OnClick(R.id.btn_delete)
    public void clickDelete() {
        // mOrder is dereferenced here. initViewsAndEvents makes the button visible only when an
        // order was passed in.
        presenter.deleteAppointment(mOrder.lId);
    }

    @Override
    public void onSelect(long timestamp) {
        mShowTime = timestamp;
        // The label text comes from AppointmentDateUtil.buildFullTime applied to the raw
        // timestamp.
        mTvTime.setText(AppointmentDateUtil.buildFullTime(timestamp));
    }

    @Override
    public void onAddOrEditAppointmentSucceed(boolean isEdit) {
        finish();
    }

    @Override
    public void onAddOrEditAppointmentFailed(boolean isEdit, int resCode) {
        // A failed edit gets its own message, while a failed add shows the generic error text.
        // resCode is not shown to the user.
        ToastUtil.showShort(isEdit ? R.string.edit_fail : R.string.unknown_error_tips_text);
    }

    @Override
    public void onDeleteAppointmentSucceed() {
        finish();
    }

    @Override
    public void onDeleteAppointmentFailed(int resCode) {
        ToastUtil.showShort(R.string.unknown_error_tips_text);
    }
}
