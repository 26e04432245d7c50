/*
 * Base dialog fragment that can close itself when the viewer's room switches to another anchor or
 * the stream stops. onViewCreated records the current anchor id, then subscribes to the requested
 * sources; subclasses opt in by overriding the two hooks, which default to false, and in broadcast
 * mode no subscription is made.
 */
package com.dallevex.niko.livingroom;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.duowan.ark.util.KLog;
import com.dallevex.niko.broadcast.agora.sdkwrapper.MediaSDKWrapper;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;

import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.widget.dialog.NikoBaseDialogFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SimpleBaseDialogFragment extends NikoBaseDialogFragment {

    /**
     * Captured in onViewCreated before subscribing, so comparisons use the anchor at view
     * creation.
     */
    long mAnchorId;//主播切换，关闭打开的dialog

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAnchorId = LivingRoomManager.getInstance().getAnchorId();
        observerEvent();
    }

    private void observerEvent() {
        if (LivingRoomManager.getInstance().isBroadcast()) {
            return;
        }

        //监听房间信息变化
        if (dismissOnRoomChanged()) {
            // Room info is read on an io thread and compared on the main thread; null room beans
            // are ignored and errors are only logged.
            addDisposable(LivingRoomManager.getInstance().getRoomInfo()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(roomBean -> {
                                if (roomBean != null && roomBean.getAnchorId() != mAnchorId) {//切换主播
                                    dismissAllowingStateLoss();
                                }
                            }, throwable -> {
                                KLog.error("throwable=" + throwable);
                            }
                    ));
        }

        //监听直播间主播推流状态
        if (dismissOnLiveStop()) {
            // Only STOP dismisses, and only while the fragment is still added; other states are
            // logged and ignored.
            addDisposable(MediaSDKWrapper.getInstance().getLivingRoomPlayerState()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            state -> {
                                KLog.info(SimpleBaseDialogFragment.class.getSimpleName(),"listenStreamState: " + state);
                                switch (state) {
                                    case STOP:
                                        if (isAdded()) {
                                            dismissAllowingStateLoss();
                                        }
                                        break;
                                    default:
                                        break;
                                }
                            }, throwable -> {
                                throwable.printStackTrace();
                            }
                    ));
        }
    }

    /**
     * 直播流状态 true 关闭  or false 不关闭
     */
    protected boolean dismissOnLiveStop() {
        // Default keeps the dialog open when the stream stops; return true to subscribe to player
        // state.
        return false;
    }

    /**
     * 房间信息 true 关闭  or false 不关闭
     */
    protected boolean dismissOnRoomChanged() {
        return false;
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        // Returns null, so these dialogs run without a presenter.
        return null;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }
}
