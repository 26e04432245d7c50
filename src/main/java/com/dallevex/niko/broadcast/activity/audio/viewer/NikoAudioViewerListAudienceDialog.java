/*
 * Shows an audience member the mic waiting queue in a bottom dialog, with a title that carries the
 * queue size and a bottom area for leaving the queue. When the view is created it records the
 * current anchor id, embeds the waiting-list fragment, subscribes to room info and registers a
 * room event listener; onDestroyView undoes the last two. The list's count and the user's own
 * queue and mic events decide whether the bottom area is shown. A change of anchor or a successful
 * leave request closes the dialog.
 */
package com.dallevex.niko.broadcast.activity.audio.viewer;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FixedDialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.Show.GetRoomMcInfoRsp;
import com.duowan.Show.McUser;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;
import com.dallevex.niko.livingroom.manager.audio_room.AnchorAudioRoomMgr;
import com.dallevex.niko.livingroom.manager.audio_room.AudienceAudioRoomMgr;
import com.dallevex.niko.livingroom.manager.audio_room.bean.SeatInfo;
import com.dallevex.niko.livingroom.manager.audio_room.listener.SimpleAudioRoomEventListener;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.udb.UserMgr;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class NikoAudioViewerListAudienceDialog extends FixedDialogFragment {

    @BindView(R.id.flWaitingListContainer)
    FrameLayout flWaitingListContainer;

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.vWaitingCancle)
    TextView vWaitingCancle;
    @BindView(R.id.vBottom)
    View vBottom;

    /**
     * Room info subscription, disposed in onDestroyView.
     */
    Disposable disposable;
    /**
     * Anchor id at view creation. A room update with a different anchor closes the dialog.
     */
    long mAnchorId;
    /**
     * Kept so that the same instance can be removed from the manager it was added to.
     */
    AudioRoomEventListener mAudioRoomEventListener;

    public static NikoAudioViewerListAudienceDialog newInstance(Bundle bundle) {
        NikoAudioViewerListAudienceDialog instance = new NikoAudioViewerListAudienceDialog();
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.Dialog_Bottom_TransparentBg);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.niko_audio_viewer_list_audience, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read before initView so the room info subscription has an id to compare against.
        mAnchorId = LivingRoomManager.getInstance().getAnchorId();
        initView();
    }


    private void initView() {

        // Starts at 0 until the embedded list reports its count.
        tvTitle.setText(getString(R.string.niko_waiting_tips, String.valueOf(0)));

        NikoAudioWaitingUpMicFragment instance = NikoAudioWaitingUpMicFragment.newInstance(new Bundle());
        instance.setListener(new IAudioViewerListListener() {
            @Override
            public void onCount(int count, Object ext) {
                tvTitle.setText(getString(R.string.niko_waiting_tips, String.valueOf(count)));
                // Hides the leave area once the queue is empty. A later positive count does not
                // show it again; only onUserJoinWaitingList does.
                if (count <= 0) {
                    vBottom.setVisibility(View.GONE);
                }
            }

            @Override
            public void onMicInfo(GetRoomMcInfoRsp rsp, Object ext) {

            }
        });
        // Adds the list under its class name as tag. commitAllowingStateLoss lets the transaction
        // go through even if state was already saved.
        getChildFragmentManager().beginTransaction().add(R.id.flWaitingListContainer, instance, NikoAudioWaitingUpMicFragment.class.getName()).commitAllowingStateLoss();

        observerEvent();

        addRoomEventListener();
    }

    private void observerEvent() {
        disposable = LivingRoomManager.getInstance().getRoomInfo().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(roomBean -> {
                    // Null room info is ignored. Example: opened with anchor 100, an update with
                    // anchor 200 dismisses the dialog, while an update with 100 keeps it open.
                    if (roomBean != null && roomBean.getAnchorId() != mAnchorId) {
                        dismissAllowingStateLoss();
                    }
                }, throwable -> {
                    // Errors are only logged, and the subscription then ends, so later anchor
                    // changes are not seen.
                    KLog.error("throwable=" + throwable);
                });
    }

    @Override
    public void dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    /**
     * Tracks action 1, then asks the audience manager to stop waiting. Only success closes the
     * dialog; on failure the dialog stays open and shows a toast.
     */
    @OnClick(R.id.vWaitingCancle)
    public void onWaitingCancle() {
        NikoTrackerManager.getInstance().onEvent(EventEnum.WAITING_LIST_CLICK_AUDIENCE, "action", "1");
        AudienceAudioRoomMgr.getInstance().requestStopWait(new Consumer<Void>() {
            @Override
            public void accept(Void o) throws Exception {
                ToastUtil.showShort(R.string.niko_quit_waiting_queue_success);
                dismissAllowingStateLoss();
            }
        }, throwable -> {
            ToastUtil.showShort(R.string.niko_quit_waiting_queue_fail);
        });
    }

    //region 房间事件监听
    private void addRoomEventListener() {
        mAudioRoomEventListener = new AudioRoomEventListener();
        // isBroadcast picks the anchor or the audience manager. removeRoomEventListener repeats
        // the check, so both calls must see the same value for the listener to be removed from the
        // manager it was added to.
        if (LivingRoomManager.getInstance().isBroadcast()) {
            AnchorAudioRoomMgr.getInstance().addOnAudioRoomEventListener(mAudioRoomEventListener);
        } else {
            AudienceAudioRoomMgr.getInstance().addOnAudioRoomEventListener(mAudioRoomEventListener);
        }
    }

    private void removeRoomEventListener() {
        if (LivingRoomManager.getInstance().isBroadcast()) {
            AnchorAudioRoomMgr.getInstance().removeOnAudioRoomEventListener(mAudioRoomEventListener);
        } else {
            AudienceAudioRoomMgr.getInstance().removeOnAudioRoomEventListener(mAudioRoomEventListener);
        }
    }

    /**
     * Only events about the current user, matched by lUid against the logged-in udb id, change the
     * leave area. Going up on mic or leaving the queue hides it, and joining the queue shows it.
     */
    private class AudioRoomEventListener extends SimpleAudioRoomEventListener {
        @Override
        public void onUserUpMic(SeatInfo seatInfo) {
            if (seatInfo != null && seatInfo.mcUser != null) {
                if (seatInfo.mcUser.lUid == UserMgr.getInstance().getUserUdbId()) {
                    vBottom.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onUserDownMic(SeatInfo seatInfo) {

        }

        @Override
        public void onUserJoinWaitingList(McUser user) {
            if (user != null) {
                if (user.lUid == UserMgr.getInstance().getUserUdbId()) {
                    vBottom.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onUserLeaveWaitingList(McUser user) {
            if (user != null) {
                if (user.lUid == UserMgr.getInstance().getUserUdbId()) {
                    vBottom.setVisibility(View.GONE);
                }
            }
        }
    }
    //endregion

    @Override
    public void onStart() {
        super.onStart();
        // The same bottom, full-width, 450 dp window as the anchor dialog, applied once the window
        // exists.
        WindowManager.LayoutParams dialogParams = getDialog().getWindow().getAttributes();
        dialogParams.gravity = Gravity.BOTTOM;
        dialogParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogParams.height = CommonUtil.dp2px(450);
        getDialog().getWindow().setAttributes(dialogParams);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops room events and room info updates from reaching this dialog once its view is torn
        // down.
        removeRoomEventListener();

        // Skips a subscription that was never made or is already disposed.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

}
