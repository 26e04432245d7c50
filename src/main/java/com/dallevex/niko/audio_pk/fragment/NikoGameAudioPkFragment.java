/*
 * Shows the audio PK entry icon and opens the PK settings dialog when it is tapped. The icon image
 * comes from a stream that combines the PK status from AudioPkMgr with the room's game-starting
 * flag from LivingRoomManager. A PK may start only when no game is starting and the status is
 * PK_NONE or PK_END. On a tap, showToast applies the same rule to the current values of both
 * properties. If the PK is blocked, it shows a tip toast and stops. Otherwise the fragment shows
 * the dialog through the parent fragment's manager, posts DismissZilchRuleEvent and records a
 * tracker event.
 */
package com.dallevex.niko.audio_pk.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.audio_pk.manager.AudioPkMgr;
import com.dallevex.niko.audio_pk.manager.PKStatus;
import com.dallevex.niko.audio_pk.widget.NikoAudioPkSettingDialog;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.livingroom.game.event.DismissZilchRuleEvent;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.view.ui.BaseFragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class NikoGameAudioPkFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.iv_game_audio_pk_icon)
    ImageView mIvIcon;

    /**
     * The arguments bundle is empty, so the new instance carries no parameters.
     */
    public static NikoGameAudioPkFragment newInstance() {

        Bundle args = new Bundle();

        NikoGameAudioPkFragment fragment = new NikoGameAudioPkFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void initViewsAndEvents() {
        // combineLatest emits only after both sources have emitted at least once, then recomputes
        // on every change of either one; the subscription is handed to addDisposable.
        addDisposable(Observable.combineLatest(AudioPkMgr.getInstance().getPKStatusSubject(),
                LivingRoomManager.getInstance().getIsGameZilchStarting(), (pkStatus, isGameStart) -> {
                    boolean isCanStartPk = !isGameStart;
                    // Example: isGameStart false and status PK_END give true and the enabled icon;
                    // a game starting, or any status other than PK_NONE or PK_END, gives false and
                    // the disabled icon.
                    boolean canPk = (pkStatus == PKStatus.PK_NONE || pkStatus == PKStatus.PK_END);
                    if (isCanStartPk && canPk) {
                        return true;
                    } else {
                        return false;
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(aBoolean -> {
                    mIvIcon.setImageResource(aBoolean ? R.drawable.niko_cross_room_pk_icon : R.drawable.niko_gam_audio_pk_disable);
                }, throwable -> KLog.error(throwable.getMessage())));

    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.niko_layout_game_audio_pk;
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onNetworkConnected(int currentConnectType) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @OnClick(R.id.iv_game_audio_pk_icon)
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_game_audio_pk_icon:
                // showToast returns true when the PK is blocked and has already told the user why,
                // so no dialog is opened.
                if (showToast()) {
                    return;
                }
                NikoAudioPkSettingDialog mPkSettingDialog = new NikoAudioPkSettingDialog();
                Fragment parentFragment = getParentFragment();
                // With no parent fragment the method returns before the dialog, event and
                // tracking, so none of them happen.
                if (parentFragment == null) {
                    return;
                }
                mPkSettingDialog.show(parentFragment.getFragmentManager(), NikoAudioPkSettingDialog.class.getSimpleName());
                // The event post and the "success" tracking run only after the dialog has been
                // shown.
                EventBusManager.post(new DismissZilchRuleEvent());
                NikoTrackerManager.getInstance().onEvent(EventEnum.EVENT_USR_CLICK_PK_ENTRANCE_CHAT_ROOM, "result", "success");
                break;
            default:
                break;
        }
    }

    /**
     * Reads the current property values directly rather than waiting for the stream. The game
     * check runs first, so when both conditions block, only the game tip is shown.
     */
    private boolean showToast() {
        if (LivingRoomManager.getInstance().getIsGameZilchStarting().getPropertiesValue()) {
            ToastUtil.show(R.string.niko_audio_game_tips_zilching, Toast.LENGTH_SHORT);
            return true;
        }

        PKStatus pkStatus = AudioPkMgr.getInstance().getPKStatusSubject().getPropertiesValue();
        // A null status also counts as busy here, because it is neither PK_NONE nor PK_END.
        if (pkStatus != PKStatus.PK_NONE && pkStatus != PKStatus.PK_END) {
            ToastUtil.show(R.string.niko_audio_game_tips_pking2, Toast.LENGTH_SHORT);
            return true;
        }
        return false;
    }
}
