package com.dallevex.niko.usersystem.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.duowan.Show.AnchorNoticeOrder;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.usersystem.presenter.AppointmentEditPresenter;
import com.dallevex.niko.usersystem.util.AppointmentDateUtil;
import com.dallevex.niko.usersystem.view.IAppointmentEditView;
import com.dallevex.niko.usersystem.widget.AppointmentTimeSelectDialog;

/**
 * Adds an upcoming live of the anchor, or edits or deletes the one passed in: a time picked in
 * the time dialog and a text.
 */
public class AppointmentEditActivity extends NikoSimpleScreenActivity<IAppointmentEditView, AppointmentEditPresenter>
        implements IAppointmentEditView, AppointmentTimeSelectDialog.onSelectListener {

    private static final String KEY_ORDER = "order";
    private static final String KEY_FROM = "from";

    private AnchorNoticeOrder mOrder;
    private long mShowTime;
    private TextView mTimeView;
    private EditText mContentView;

    /**
     * @param anchorNoticeOrder the notice to edit, or null to add one
     */
    public static void startActivity(Context context, AnchorNoticeOrder anchorNoticeOrder, String from) {
        Intent intent = new Intent(context, AppointmentEditActivity.class);
        intent.putExtra(KEY_ORDER, (Parcelable) anchorNoticeOrder);
        intent.putExtra(KEY_FROM, from);
        context.startActivity(intent);
    }

    @Override
    protected AppointmentEditPresenter createPresenter() {
        return new AppointmentEditPresenter();
    }

    @Override
    protected void initViews() {
        setScreenTitle(R.string.appointment_title);
        mOrder = getIntent().getParcelableExtra(KEY_ORDER);
        mTimeView = addText(getString(R.string.appointment_edit_time_title));
        mTimeView.setOnClickListener(v -> new AppointmentTimeSelectDialog()
                .show(getSupportFragmentManager(), AppointmentTimeSelectDialog.class.getName()));
        mContentView = new EditText(this);
        mContent.addView(mContentView);
        Button save = new Button(this);
        save.setText(R.string.confirm);
        save.setOnClickListener(v -> save());
        mContent.addView(save);
        if (mOrder != null) {
            onSelect(mOrder.LShowTime);
            mContentView.setText(mOrder.sContent);
            Button delete = new Button(this);
            delete.setText(R.string.message_center_delete);
            delete.setOnClickListener(v -> presenter.deleteAppointment(mOrder.lId));
            mContent.addView(delete);
        }
    }

    private void save() {
        if (mShowTime == 0) {
            ToastUtil.showShort(R.string.appointment_time_tips);
            return;
        }
        String content = mContentView.getText().toString().trim();
        presenter.addAnchorNotice(mOrder != null ? mOrder.lId : 0, mShowTime, content);
    }

    @Override
    public void onSelect(long timestamp) {
        mShowTime = timestamp;
        mTimeView.setText(AppointmentDateUtil.buildFullTime(timestamp));
    }

    @Override
    public void onAddOrEditAppointmentSucceed(boolean isEdit) {
        finish();
    }

    @Override
    public void onAddOrEditAppointmentFailed(boolean isEdit, int resCode) {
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
