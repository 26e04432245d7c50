/*
 * Shows one switch for the message-center push setting and keeps it in step with the server
 * through the presenter. loadData asks for the current value, and onGetSetting sets the switch
 * from it. Each change the user makes goes out through setUserSetting as IM_SETTING_ON or
 * IM_SETTING_OFF. mSettingSwitch is raised around every setChecked made by code, because
 * setChecked calls the change listener at once and would otherwise send the value just received
 * back to the server. A failed write puts the switch back to the state it had before.
 */
package com.dallevex.niko.usersystem.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.duowan.HUYA.SettingSetupRsp;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.im_base.ImComponent;
import com.dallevex.niko.im_base.api.IImComponent;
import com.dallevex.niko.usersystem.presenter.NikoAbsSettingImPresenter;
import com.dallevex.niko.usersystem.presenter.impl.NikoSettingImPresenterImpl;
import com.dallevex.niko.usersystem.view.NikoISettingImView;

import huya.com.libcommon.view.ui.BaseActivity;

/**
 * The message settings: whether new messages show a floating notice.
 */
public class NikoSettingImActivity extends BaseActivity<NikoISettingImView, NikoAbsSettingImPresenter>
        implements NikoISettingImView {

    private static final String KEY_FROM = "from";
    /**
     * Status a presenter callback must report for a read or write to count as successful; any
     * other value is handled as a failure.
     */
    private static final int CODE_SUCCESS = 200;

    @BindView(R.id.root_layout)
    View mRootLayout;
    @BindView(R.id.switch_push)
    Switch mSwitchPush;
    TextView mTvToolBarTitle;
    ImageView mIvToolBarBack;

    /**
     * True while the switch is set from the server's state, so that no change is sent back.
     */
    private boolean mSettingSwitch;

    public static void launch(Context context, String from) {
        Intent intent = new Intent(context, NikoSettingImActivity.class);
        intent.putExtra(KEY_FROM, from);
        context.startActivity(intent);
    }

    @Override
    public NikoAbsSettingImPresenter createPresenter() {
        return new NikoSettingImPresenterImpl();
    }

    @Override
    protected void handleIntent(@NonNull Intent intent) {
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.niko_activity_setting_im;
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
        // This listener fires for user taps and for setChecked calls alike, so the new state is
        // written only when mSettingSwitch is false.
        mSwitchPush.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!mSettingSwitch) {
                presenter.setUserSetting(ImComponent.USER_SETTING_MSGCENTER_PUSH,
                        isChecked ? IImComponent.IM_SETTING_ON : IImComponent.IM_SETTING_OFF);
            }
        });
    }

    @Override
    protected void loadData() {
        presenter.getUserSetting(ImComponent.USER_SETTING_MSGCENTER_PUSH);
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

    @Override
    public void onGetSetting(String settingCode, int resultStatus, String result) {
        // A failed read leaves the switch as the layout set it and skips the setEnabled(true)
        // below.
        if (resultStatus != CODE_SUCCESS) {
            return;
        }
        mSettingSwitch = true;
        // Anything other than IM_SETTING_OFF, null included, counts as on.
        mSwitchPush.setChecked(!IImComponent.IM_SETTING_OFF.equals(result));
        mSettingSwitch = false;
        mSwitchPush.setEnabled(true);
    }

    @Override
    public void onSetSetting(String settingCode, String settingContent, int resultStatus, SettingSetupRsp result) {
        // settingContent is the value that was sent, so on failure the switch is set to its
        // opposite: for example, a rejected IM_SETTING_OFF checks the switch again. The guard
        // keeps that reset from being sent as a new change.
        if (resultStatus != CODE_SUCCESS) {
            ToastUtil.showShort(R.string.unknown_error_tips_text);
            mSettingSwitch = true;
            mSwitchPush.setChecked(IImComponent.IM_SETTING_OFF.equals(settingContent));
            mSettingSwitch = false;
        }
    }
}
