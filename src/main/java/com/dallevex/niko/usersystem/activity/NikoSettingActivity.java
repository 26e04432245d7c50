/*
 * Settings screen driven by NikoSettingPresenterImpl. loadData asks the presenter for the cache
 * size and, for a logged-in user, the anchor push switch state; the presenter reports back through
 * the NikoISettingView callbacks at the end of the class. Toggling the switch sends a
 * ChangePushSwitchStatusRequest, and a successful cache clear triggers a fresh size query. Logging
 * out calls the login service and closes the screen. mSettingSwitch is shared between the switch
 * listener and the status callback, so that a state coming from the server is not sent back as a
 * user change.
 */
package com.dallevex.niko.usersystem.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.duowan.ark.framework.service.ServiceCenter;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.usersystem.login.model.INikoLoginService;
import com.dallevex.niko.usersystem.presenter.NikoAbsSettingPresenter;
import com.dallevex.niko.usersystem.presenter.impl.NikoSettingPresenterImpl;
import com.dallevex.niko.usersystem.serviceapi.request.ChangePushSwitchStatusRequest;
import com.dallevex.niko.usersystem.serviceapi.request.ObtainPushSwitchStatusRequest;
import com.dallevex.niko.usersystem.view.NikoISettingView;

import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.view.ui.BaseActivity;

/**
 * The settings: the push switch of the followed anchors, the cache, and logging out.
 */
public class NikoSettingActivity extends BaseActivity<NikoISettingView, NikoAbsSettingPresenter>
        implements NikoISettingView {

    /**
     * The platform number of Android devices.
     */
    private static final int PLATFORM_ANDROID = 1;

    @BindView(R.id.root_layout)
    View mRootLayout;
    @BindView(R.id.switch_push)
    Switch mSwitchPush;
    @BindView(R.id.tv_clear_cache)
    TextView mTvClearCache;
    @BindView(R.id.tv_logout)
    View mTvLogout;
    TextView mTvToolBarTitle;
    ImageView mIvToolBarBack;

    /**
     * True while the switch is set from the server's state, so that no change is sent back.
     */
    private boolean mSettingSwitch;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, NikoSettingActivity.class));
    }

    @Override
    public NikoAbsSettingPresenter createPresenter() {
        return new NikoSettingPresenterImpl();
    }

    @Override
    protected void handleIntent(@NonNull Intent intent) {
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.niko_activity_setting;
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
        mTvToolBarTitle.setText(R.string.setting);
        mIvToolBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The push switch and logging out are for a logged-in user only.
        boolean logged = UserMgr.getInstance().isLogged();
        mSwitchPush.setVisibility(logged ? View.VISIBLE : View.GONE);
        mTvLogout.setVisibility(logged ? View.VISIBLE : View.GONE);
        mSwitchPush.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Skips the programmatic setChecked in obtainPushSwitchStatusSuccess, so only user
                // toggles reach the request.
                if (mSettingSwitch) {
                    return;
                }
                ChangePushSwitchStatusRequest request = new ChangePushSwitchStatusRequest();
                request.setPlatform(PLATFORM_ANDROID);
                // Status is 1 for on and 0 for off. For example, turning the switch on sends
                // platform 1 with status 1.
                request.setStatus(isChecked ? 1 : 0);
                presenter.setAnchorPushChangeSwitchStatus(request);
            }
        });
    }

    @Override
    protected void loadData() {
        presenter.getCacheSize();
        // Skipped for a guest, whose switch is hidden, so no push status is fetched without a
        // login.
        if (UserMgr.getInstance().isLogged()) {
            presenter.obtainAnchorPushSwitchStatus(new ObtainPushSwitchStatusRequest());
        }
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

    @OnClick(R.id.tv_clear_cache)
    public void clickClearCache() {
        presenter.clearCache();
    }

    @OnClick(R.id.tv_logout)
    public void clickLogout() {
        ServiceCenter.getService(INikoLoginService.class).logout();
        // logout() returns nothing, so the screen closes without checking its outcome.
        finish();
    }

    @Override
    public void obtainPushSwitchStatusSuccess(boolean isOpen) {
        // The flag is raised around setChecked because CompoundButton calls its change listener
        // synchronously while the state changes. Without the flag, the server's state would be
        // sent straight back as a change request.
        mSettingSwitch = true;
        mSwitchPush.setChecked(isOpen);
        mSettingSwitch = false;
        // The switch is enabled only once the real state is known.
        mSwitchPush.setEnabled(true);
    }

    @Override
    public void obtainPushSwitchStatusFail(int code) {
        // On failure the switch is disabled, so the user cannot toggle a state the screen never
        // learned. The code argument is not used.
        mSwitchPush.setEnabled(false);
    }

    @Override
    public void onGetCacheSizeSuccess(String formatSize) {
        // The size is appended after two spaces: the clear_cache text, then "  ", then formatSize
        // as the presenter formatted it.
        mTvClearCache.setText(getString(R.string.clear_cache) + "  " + formatSize);
    }

    @Override
    public void onGetCacheSizeFail() {
        mTvClearCache.setText(R.string.clear_cache);
    }

    @Override
    public void onClearCacheSuccess() {
        // Re-queries the size, so the label shows the cache after clearing instead of the old
        // figure.
        presenter.getCacheSize();
    }

    @Override
    public void onClearCacheFail() {
        ToastUtil.showShort(R.string.unknown_error_tips_text);
    }
}
