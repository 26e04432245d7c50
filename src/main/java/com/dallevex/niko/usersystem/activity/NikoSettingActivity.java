package com.dallevex.niko.usersystem.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.duowan.ark.framework.service.ServiceCenter;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.usersystem.login.model.INikoLoginService;
import com.dallevex.niko.usersystem.presenter.NikoAbsSettingPresenter;
import com.dallevex.niko.usersystem.presenter.impl.NikoSettingPresenterImpl;
import com.dallevex.niko.usersystem.serviceapi.request.ChangePushSwitchStatusRequest;
import com.dallevex.niko.usersystem.serviceapi.request.ObtainPushSwitchStatusRequest;
import com.dallevex.niko.usersystem.view.NikoISettingView;

import huya.com.libcommon.udb.UserMgr;

/**
 * The settings: the push switch of the followed anchors, the cache, and logging out.
 */
public class NikoSettingActivity extends NikoSimpleScreenActivity<NikoISettingView, NikoAbsSettingPresenter>
        implements NikoISettingView {

    /**
     * The platform number of Android devices.
     */
    private static final int PLATFORM_ANDROID = 1;

    private Switch mPushSwitch;
    private TextView mCacheView;
    /**
     * True while the switch is set from the server's state, so that no change is sent back.
     */
    private boolean mSettingSwitch;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, NikoSettingActivity.class));
    }

    @Override
    protected NikoAbsSettingPresenter createPresenter() {
        return new NikoSettingPresenterImpl();
    }

    @Override
    protected void initViews() {
        setScreenTitle(R.string.setting);
        boolean logged = UserMgr.getInstance().isLogged();
        mPushSwitch = new Switch(this);
        mPushSwitch.setText(R.string.notification_channel_name);
        mPushSwitch.setEnabled(false);
        mPushSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mSettingSwitch) {
                    return;
                }
                ChangePushSwitchStatusRequest request = new ChangePushSwitchStatusRequest();
                request.setPlatform(PLATFORM_ANDROID);
                request.setStatus(isChecked ? 1 : 0);
                presenter.setAnchorPushChangeSwitchStatus(request);
            }
        });
        if (logged) {
            mContent.addView(mPushSwitch);
        }
        mCacheView = addText("");
        mCacheView.setOnClickListener(v -> presenter.clearCache());
        if (logged) {
            TextView logout = addText(getString(R.string.logout));
            logout.setOnClickListener(v -> {
                ServiceCenter.getService(INikoLoginService.class).logout();
                finish();
            });
        }
    }

    @Override
    protected void loadData() {
        presenter.getCacheSize();
        if (UserMgr.getInstance().isLogged()) {
            presenter.obtainAnchorPushSwitchStatus(new ObtainPushSwitchStatusRequest());
        }
    }

    @Override
    public void obtainPushSwitchStatusSuccess(boolean isOpen) {
        mSettingSwitch = true;
        mPushSwitch.setChecked(isOpen);
        mSettingSwitch = false;
        mPushSwitch.setEnabled(true);
    }

    @Override
    public void obtainPushSwitchStatusFail(int code) {
        mPushSwitch.setEnabled(false);
    }

    @Override
    public void onGetCacheSizeSuccess(String formatSize) {
        mCacheView.setText(getString(R.string.clear_cache) + "  " + formatSize);
    }

    @Override
    public void onGetCacheSizeFail() {
        mCacheView.setText(R.string.clear_cache);
    }

    @Override
    public void onClearCacheSuccess() {
        presenter.getCacheSize();
    }

    @Override
    public void onClearCacheFail() {
        ToastUtil.showShort(R.string.unknown_error_tips_text);
    }
}
