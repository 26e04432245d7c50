/*
 * Full-screen prompt whose positive button opens a fixed external link in a browser through
 * UpdateUtil, and whose negative button closes the screen when it is shown. launch writes the
 * cancel flag into the intent, and initViewsAndEvents reads it back once the views are bound. Back
 * presses are ignored, so without the cancel button the only way on is the browser link.
 */
package com.dallevex.niko.gotonimo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.common.utils.UpdateUtil;

import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.view.ui.BaseActivity;

public class GotoNimoActivity extends BaseActivity {

    private static final String TAG = "GotoNimoActivity";
    /**
     * Intent extra key written by launch and read by initViewsAndEvents, so both sides must use
     * this same constant.
     */
    private static final String SHOW_CANCEL = "show_cancel";

    @BindView(R.id.btn_negative)
    TextView mButtonNegative;

    @BindView(R.id.btn_positive)
    TextView mButtonPositive;

    public static void launch(Context context, boolean showCancel) {
        KLog.info(TAG, "launch " + context);
        Intent intent = new Intent(context, GotoNimoActivity.class);
        intent.putExtra(SHOW_CANCEL, showCancel);
        // Starting an activity from a non-Activity context, such as the Application, requires
        // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_goto_nimo;
    }

    @Override
    protected void initViewsAndEvents() {
        // A missing extra defaults to false, so the cancel button stays hidden unless launch was
        // called with showCancel true.
        if (getIntent().getBooleanExtra(SHOW_CANCEL, false)) {
            mButtonNegative.setVisibility(View.VISIBLE);
        } else {
            mButtonNegative.setVisibility(View.GONE);
        }
    }

    @Override
    protected String getCurrentPage() {
        return null;
    }

    @OnClick(R.id.btn_negative)
    public void onNegativeClick() {
        finish();
    }

    @OnClick(R.id.btn_positive)
    public void onPositiveClick() {
        UpdateUtil.OpenBrowser("https://onelink.example/LINK_ID?pid=app&af_dp=app://");
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void handleIntent(@NonNull Intent intent) {

    }

    @Override
    public void onBackPressed() {}

    @Override
    protected void loadData() {

    }

    @Override
    public AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected boolean addFragmentToBack() {
        return false;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    protected void onNetworkConnected(int type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }
}
