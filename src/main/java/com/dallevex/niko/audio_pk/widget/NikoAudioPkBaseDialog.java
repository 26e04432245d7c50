/*
 * Base for the audio PK bottom dialogs that subclasses fill with content. Each dialog is shown
 * without a title, anchored to the bottom of the screen at full width and 444 dp high. It closes
 * itself when the living room player reports STOP. EventBus avatar events open the user data card
 * for the tapped user.
 */
package com.dallevex.niko.audio_pk.widget;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.duowan.Show.PkFans;
import com.duowan.Show.PkUserScore;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.broadcast.agora.sdkwrapper.MediaSDKWrapper;
import com.dallevex.niko.livingroom.utils.LivingRoomUtil;

import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.widget.dialog.NikoBaseDialogFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NikoAudioPkBaseDialog extends NikoBaseDialogFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog_Bottom_TransparentBg);
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        observeLiveStatusEvent();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Attributes are applied in onStart because the dialog window exists only after the dialog
        // has been created.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = CommonUtil.dp2px(444.0F);
        getDialog().getWindow().setAttributes(wl);
    }

    private void observeLiveStatusEvent() {
        addDisposable(MediaSDKWrapper.getInstance().getLivingRoomPlayerState()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(playState -> {
                    // Only STOP is handled; every other player state leaves the dialog open.
                    switch (playState) {
                        case STOP:
                            // isAdded guards against a STOP that arrives after the fragment has
                            // left its host, and dismissAllowingStateLoss lets the dismiss happen
                            // even after the host state has been saved.
                            if (isAdded()) {
                                dismissAllowingStateLoss();
                            }
                            break;
                    }
                }, throwable -> KLog.error("throwable=" + throwable)));
    }

    /**
     * Delivered on the main thread by EventBus; a null score is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickAvatar(PkUserScore pkUserScore) {
        if (pkUserScore == null) {
            return;
        }

        showDataCard(pkUserScore.lUId);
    }

    /**
     * Same path as onClickAvatar, but the user id comes from the PkFans entry.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickAvatarTop3(PkFans pkFans) {
        if (pkFans == null) {
            return;
        }

        showDataCard(pkFans.lUid);
    }

    /**
     * The card is skipped when there is no fragment manager or it has already been destroyed,
     * because showing a dialog on a destroyed host would fail.
     */
    private void showDataCard(long uid) {
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null && !fragmentManager.isDestroyed()) {
            LivingRoomUtil.showUserDataCardDialog(getActivity(), fragmentManager,
                    uid, "AudioPk", true);
        }
    }

}
