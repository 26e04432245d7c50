package com.dallevex.niko.usersystem.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.Switch;

import com.duowan.HUYA.SettingSetupRsp;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.im_base.ImComponent;
import com.dallevex.niko.im_base.api.IImComponent;
import com.dallevex.niko.usersystem.presenter.NikoAbsSettingImPresenter;
import com.dallevex.niko.usersystem.presenter.impl.NikoSettingImPresenterImpl;
import com.dallevex.niko.usersystem.view.NikoISettingImView;

/**
 * The message settings: whether new messages show a floating notice.
 */
public class NikoSettingImActivity extends NikoSimpleScreenActivity<NikoISettingImView, NikoAbsSettingImPresenter>
        implements NikoISettingImView {

    private static final String KEY_FROM = "from";
    private static final int CODE_SUCCESS = 200;

    private Switch mPushSwitch;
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
    protected NikoAbsSettingImPresenter createPresenter() {
        return new NikoSettingImPresenterImpl();
    }

    @Override
    protected void initViews() {
        setScreenTitle(R.string.setting);
        mPushSwitch = new Switch(this);
        mPushSwitch.setText(R.string.notification_channel_name);
        mPushSwitch.setEnabled(false);
        mPushSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!mSettingSwitch) {
                presenter.setUserSetting(ImComponent.USER_SETTING_MSGCENTER_PUSH,
                        isChecked ? IImComponent.IM_SETTING_ON : IImComponent.IM_SETTING_OFF);
            }
        });
        mContent.addView(mPushSwitch);
    }

    @Override
    protected void loadData() {
        presenter.getUserSetting(ImComponent.USER_SETTING_MSGCENTER_PUSH);
    }

    @Override
    public void onGetSetting(String settingCode, int resultStatus, String result) {
        if (resultStatus != CODE_SUCCESS) {
            return;
        }
        mSettingSwitch = true;
        mPushSwitch.setChecked(!IImComponent.IM_SETTING_OFF.equals(result));
        mSettingSwitch = false;
        mPushSwitch.setEnabled(true);
    }

    @Override
    public void onSetSetting(String settingCode, String settingContent, int resultStatus, SettingSetupRsp result) {
        if (resultStatus != CODE_SUCCESS) {
            ToastUtil.showShort(R.string.unknown_error_tips_text);
            mSettingSwitch = true;
            mPushSwitch.setChecked(IImComponent.IM_SETTING_OFF.equals(settingContent));
            mSettingSwitch = false;
        }
    }
}
