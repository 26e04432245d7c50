/*
 * Hosts the real-name certification flow in one activity with a fragment container. launch stores
 * an entry status in the intent; loadData reads it and asks the presenter to open the centre or
 * step-one page, and the presenter calls back through the show*Page methods to swap fragments. The
 * activity also serves fragments as host: a TextView in the layout acts as a toast that a weakly
 * held Handler hides after a delay, and the toolbar title and visibility are set on the base-class
 * toolbar. Back presses go to the current fragment once one is shown.
 */
package com.dallevex.niko.realcert;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import butterknife.BindView;

import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.SystemUI;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.realcert.center.NikoRealCertificationCenterFragment;
import com.dallevex.niko.realcert.result.NikoRealCertificationResultFragment;
import com.dallevex.niko.realcert.step1.NikoRealCertificationStepOneFragment;
import com.dallevex.niko.realcert.step2.NikoRealCertificationStepTwoFragment;

import huya.com.libcommon.view.ui.BaseActivity;
import huya.com.libcommon.view.ui.BaseFragment;

import java.lang.ref.WeakReference;

public class NikoRealCertificationActivity extends BaseActivity<Contract.View, Contract.Presenter> implements Contract.View {
    private static final String ENTER_STATUS = "enter_status";
    /**
     * Entry statuses carried in the intent extra; EnterStatus below restricts launch callers to
     * these two values.
     */
    public static final int ENTER_STATUS_CENTER = 1;

    public static final int ENTER_STATUS_STEP1 = 2;

    /**
     * Found in the custom toolbar during initViewsAndEvents rather than bound by ButterKnife, as
     * is the title view below.
     */
    ImageView mIvToolBarBack;

    TextView mTvToolBarTitle;

    // Toast
    @BindView(R.id.tv_toast)
    public TextView mTvToast;

    @IntDef({ENTER_STATUS_CENTER, ENTER_STATUS_STEP1})
    public @interface EnterStatus {
    }

    /**
     * The fragment shown last: switchFragment receives it as the one being replaced, and back
     * presses go to it. It is null until the first page is shown.
     */
    private BaseFragment mCurrentFragment;

    /**
     * Created in initViewsAndEvents, so the toast methods depend on that setup having run first.
     */
    private RealCertHandler mHandler;

    public static void launch(Context context, @EnterStatus int status) {
        Intent intent = new Intent(context, NikoRealCertificationActivity.class);
        intent.putExtra(ENTER_STATUS, status);
        // Starting an activity from a non-activity context such as an Application requires
        // FLAG_ACTIVITY_NEW_TASK, or Android throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected boolean addFragmentToBack() {
        return false;
    }

    @Override
    protected void loadData() {
        // A missing extra defaults to the centre page, and any value other than STEP1, for example
        // 5, also opens the centre page.
        int status = getIntent().getIntExtra(ENTER_STATUS, ENTER_STATUS_CENTER);
        if (status == ENTER_STATUS_STEP1) {
            presenter.startStepOnePage();
        } else {
            presenter.startCenterPage();
        }
    }

    @Override
    public Contract.Presenter createPresenter() {
        return new NikoRealCertificationPresenter();
    }

    @Override
    protected View getLoadingTargetView() {
        return findViewById(R.id.layout_root);
    }

    @Override
    protected void initViewsAndEvents() {
        mHandler = new RealCertHandler(this);
        // The toolbar is inflated from the layout returned by getCustomToolBar, so its title and
        // back views are looked up inside it.
        mTvToolBarTitle = mToolbar.findViewById(R.id.tv_toolbar_title);
        mIvToolBarBack = mToolbar.findViewById(R.id.iv_toolbar_back);
        mIvToolBarBack.setOnClickListener(v -> onBackPressed());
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
    protected void handleIntent(@NonNull Intent intent) {

    }

    @Override
    public void onBackPressed() {
       // Once any page has been shown, back is handed entirely to that fragment; the activity
       // finishes itself here only when no fragment exists yet.
       if (mCurrentFragment!=null){
           mCurrentFragment.onBackPress();
       }else{
           finish();
       }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.niko_activity_real_certification;
    }

    @Override
    protected void onNetworkConnected(int networkType) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    public void showCenterPage() {
        // The fragment that switchFragment returns becomes current, and each call builds a fresh
        // page instance. The three methods below follow the same pattern.
        mCurrentFragment = (BaseFragment) SystemUI.switchFragment(R.id.fl_container, getSupportFragmentManager()
                , mCurrentFragment, NikoRealCertificationCenterFragment.newInstance(), true);
    }

    @Override
    public void showStepOnePage() {
        mCurrentFragment = (BaseFragment) SystemUI.switchFragment(R.id.fl_container, getSupportFragmentManager()
                , mCurrentFragment, NikoRealCertificationStepOneFragment.newInstance(), true);
    }

    @Override
    public void showStepTwoPage() {
        mCurrentFragment = (BaseFragment) SystemUI.switchFragment(R.id.fl_container, getSupportFragmentManager()
                , mCurrentFragment, NikoRealCertificationStepTwoFragment.newInstance(), true);
    }

    @Override
    public void showResultPage() {
        mCurrentFragment = (BaseFragment) SystemUI.switchFragment(R.id.fl_container, getSupportFragmentManager()
                , mCurrentFragment, NikoRealCertificationResultFragment.newInstance(), true);
    }

    @Override
    public void showToast(String message, long lastingMill) {
        // Clears any pending hide first so that an earlier toast's timer cannot cut this one
        // short. For example, if toast A is set for 3000 ms and toast B for 3000 ms arrives at
        // 2000 ms, B hides at 5000 ms, not at 3000 ms.
        mHandler.removeMessages(RealCertHandler.MSG_WHAT_CANCEL_TOAST);
        mTvToast.setText(message);
        mTvToast.setVisibility(TextView.VISIBLE);
        // With zero or a negative duration, the toast stays visible until cancelToast is called.
        if (lastingMill > 0) {
            mHandler.sendEmptyMessageDelayed(RealCertHandler.MSG_WHAT_CANCEL_TOAST, lastingMill);
        }
    }

    @Override
    public void showToast(@StringRes int resId, long lastingMill) {
        String message = getString(resId);
        showToast(message, lastingMill);
    }

    @Override
    public void cancelToast() {
        // Drops any delayed hide, then queues an immediate one, so exactly one hide runs, on the
        // next pass of the handler's looper rather than synchronously.
        mHandler.removeMessages(RealCertHandler.MSG_WHAT_CANCEL_TOAST);
        mHandler.sendEmptyMessage(RealCertHandler.MSG_WHAT_CANCEL_TOAST);
    }

    @Override
    public void setToolbarTitle(@StringRes int resTitle) {
        setToolbarTitle(getString(resTitle));
    }

    @Override
    public void setToolbarTitle(String title) {
        mTvToolBarTitle.setText(title);
    }

    @Override
    public void setToolbarVisible(int visible) {
        mToolbar.setVisibility(visible);
    }

    /**
     * Static and holding only a WeakReference, so delayed messages queued here do not keep a
     * finished activity in memory.
     */
    private static class RealCertHandler extends Handler {
        static final int MSG_WHAT_CANCEL_TOAST = 1;
        private final WeakReference<NikoRealCertificationActivity> mRef;

        public RealCertHandler(NikoRealCertificationActivity activity) {
            mRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            NikoRealCertificationActivity activity = mRef.get();
            // Messages that arrive after the activity is gone, finishing or destroyed are dropped
            // instead of touching its views.
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                return;
            }

            switch (msg.what) {
                case MSG_WHAT_CANCEL_TOAST:
                    activity.mTvToast.setVisibility(TextView.GONE);
                    break;

                default:
                    break;
            }
        }
    }
}
