/*
 * A bottom sheet dialog that lists daily star-earning tasks for the current live room and sends
 * task clicks to the rest of the app. The arguments read in onCreate (follow state, anchor role
 * and live type) decide which task rows show and how the follow button looks. initView first fills
 * the rows with placeholder numbers. A DailyTaskMgr reply or a DailyTaskInfoUpdateEvent then
 * replaces them with server values and level progress. Most clicks close the sheet and post an
 * EventBus event; only the anchor's follow click runs a batch-follow request here. Bus
 * registration starts in onCreate and ends in onDestroyView, which also disposes the sheet's two
 * subscriptions.
 */
package com.dallevex.niko.dailytask;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FixedDialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.duowan.Show.DailyActivityBatchFollowRsp;
import com.duowan.Show.DailyActivityStarInfoRsp;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.base.utils.SystemUI;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.crossroom.NikoAnchorPKController;
import com.dallevex.niko.livingroom.event.NikoLivingRoomLiveEndEvent;
import com.dallevex.niko.livingroom.event.NikoOnFocusAnchorClickEvent;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NikoDailyTaskDialog extends FixedDialogFragment {

    /**
     * Bundle keys that onCreate reads back; a caller fills a Bundle with them before passing it to
     * newInstance, and ARG_LIVE_TYPE must hold a LiveType value.
     */
    public static final String ARG_IS_FOLLOW = "isFollow";
    public static final String ARG_IS_ANCHOR = "isAnchor";
    public static final String ARG_LIVE_TYPE = "liveType";

    /**
     * These defaults apply when no arguments bundle is set. getBoolean returns false for a missing
     * key, so both flags also stay false if their key is absent.
     */
    private boolean isFollow = false;
    private boolean isAnchor = false;
    private LiveType mLiveType = LiveType.Video;
    /**
     * Kept so that onDestroyView can dispose the anchor batch-follow request if it is still
     * running.
     */
    private Disposable dailyBatchFollowDisposable;

    /**
     * Arguments go through setArguments so Android restores them when the fragment is re-created;
     * onCreate reads them back.
     */
    public static NikoDailyTaskDialog newInstance(Bundle bundle) {
        NikoDailyTaskDialog dialog = new NikoDailyTaskDialog();
        dialog.setArguments(bundle);
        return dialog;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bottom dialog style works together with onStart, which pins the window to the bottom
        // edge at half the screen height.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog_Bottom_TransparentBg);
        if (getArguments() != null) {
            isFollow = getArguments().getBoolean(ARG_IS_FOLLOW);
            isAnchor = getArguments().getBoolean(ARG_IS_ANCHOR);
            // The stored Serializable is cast back to LiveType. Its value decides the link-mic,
            // cross-room and PK rows in initTaskBtnVisiable.
            mLiveType = (LiveType) getArguments().getSerializable(ARG_LIVE_TYPE);
            LogUtils.d("NikoDailyTaskDialog isFollow="+isFollow+" isAnchor="+isAnchor
                    +" liveType="+mLiveType.name());
        }

        // Subscribes to the DailyTaskInfoUpdateEvent and NikoLivingRoomLiveEndEvent handlers
        // below; onDestroyView unregisters.
        EventBusManager.register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.daily_task_dialog, container, false);
        // Wires the @BindView fields and @OnClick methods through NikoDailyTaskDialog_ViewBinding;
        // the view fields stay null until this call.
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs before the asynchronous request, so the rows show placeholder values until
        // the reply reaches updateDailyTaskInfo.
        initView();
        DailyTaskMgr.getInstance().getDailyActivityInfo(LivingRoomManager.getInstance().getAnchorId(), true, new IDailyTaskInfoListener() {
            @Override
            public void updateInfo(DailyActivityStarInfoRsp rsp) {
                // The sheet may have been closed before the reply came.
                if (!isAdded())
                    return;
                updateDailyTaskInfo(rsp);
            }
        });
    }

    /**
     * Concatenating with "" turns each int into the text argument for String.format. Example:
     * iLevelCurExp 30 and iLevelNeedExp 100 put the bar at 30 of a 100 maximum and the text
     * "30/100".
     */
    private void updateDailyTaskInfo(DailyActivityStarInfoRsp rsp) {
        tvTaskDesc2.setText(String.format(getString(R.string.niko_daily_task_desc_2), "" + rsp.tDailyActivityConst.iFollowCountMax));
        tvTaskName1.setText(String.format(getString(R.string.niko_daily_task_name_1), "" + rsp.tDailyActivityConst.iSpendAddStar));

        // The anchor and a viewer see different follow-row wording (info27 against name_2), filled
        // with the same iFollowAddStar value.
        if (isAnchor) {
            tvTaskName2.setText(String.format(getString(R.string.niko_daily_task_info27), "" + rsp.tDailyActivityConst.iFollowAddStar));
        } else {
            tvTaskName2.setText(String.format(getString(R.string.niko_daily_task_name_2), "" + rsp.tDailyActivityConst.iFollowAddStar));
        }

        tvTaskName3.setText(String.format(getString(R.string.niko_daily_task_name_3), "" + rsp.tDailyActivityConst.iJoinMcAddStar));
        tvTaskName4.setText(String.format(getString(R.string.niko_daily_task_name_4), "" + rsp.tDailyActivityConst.iCrossAddStar));
        tvTaskName5.setText(String.format(getString(R.string.niko_daily_task_name_5), "" + rsp.tDailyActivityConst.iPkAddStar));

        pbDailyTaskProcess.setMax(rsp.iLevelNeedExp);
        pbDailyTaskProcess.setProgress(rsp.iLevelCurExp);
        tvProgressText.setText(rsp.iLevelCurExp + "/" + rsp.iLevelNeedExp);

        // Super mode, or an iLevel of 6 or more, shows a round number counted from one, so
        // iSuperLevel 0 reads "Round 1". Otherwise iLevel 3 reads "Lv.3". The icon below takes
        // iLevel in every case.
        if (rsp.bSuper) {
            tvLevel.setText("Round " + (rsp.iSuperLevel + 1));
        } else {
            if (rsp.iLevel >= 6) {
                tvLevel.setText("Round " + (rsp.iSuperLevel + 1));
            } else {
                tvLevel.setText("Lv." + rsp.iLevel);
            }
        }

        ivLevelIcon.setBackgroundResource(DailyTaskMgr.getInstance().getLevelResId(rsp.iLevel));
    }

    /**
     * Sets placeholder numbers ("-" for the follow limit), styles the follow button by role, picks
     * the visible rows, then listens to room info to adjust the link-mic row.
     */
    private void initView() {
        tvTaskDesc2.setText(String.format(getString(R.string.niko_daily_task_desc_2), "-"));
        tvTaskName1.setText(String.format(getString(R.string.niko_daily_task_name_1), "1"));

        if (isAnchor) {
            tvTaskName2.setText(String.format(getString(R.string.niko_daily_task_info27), "2"));
        } else {
            tvTaskName2.setText(String.format(getString(R.string.niko_daily_task_name_2), "2"));
        }

        tvTaskName3.setText(String.format(getString(R.string.niko_daily_task_name_3), "5"));
        tvTaskName4.setText(String.format(getString(R.string.niko_daily_task_name_4), "3"));
        tvTaskName5.setText(String.format(getString(R.string.niko_daily_task_name_5), "5"));

        // A viewer who already follows sees has_follow on the cancel background; onFollowTaskClick
        // ignores taps in that state.
        if (isAnchor) {
            vTaskFocus.setText(R.string.niko_daily_task_op2);
            vTaskFocus.setBackgroundResource(R.drawable.niko_btn_bg_base_selector);
        } else {
            if (isFollow) {
                vTaskFocus.setText(R.string.has_follow);
                vTaskFocus.setBackgroundResource(R.drawable.niko_btn_bg_cancel_base);
            } else {
                vTaskFocus.setText(R.string.follow);
                vTaskFocus.setBackgroundResource(R.drawable.niko_btn_bg_base_selector);
            }
        }

        initTaskBtnVisiable();
        // For viewers, room info can change the link-mic row set by initTaskBtnVisiable between
        // VISIBLE and INVISIBLE. INVISIBLE keeps the row's space, unlike GONE.
        roomInfoDisposable = LivingRoomManager.getInstance().getRoomInfo().subscribe(roomBean -> {

            if (isAnchor)
                return;

            // Room info can arrive after the sheet is detached; the callback then leaves the views
            // alone.
            if (!isAdded())
                return;

            if (isAnchor)
                return;

            // During a cross-room link or a PK the row is hidden but keeps its space.
            if (NikoAnchorPKController.getInstance().isCrossRoom() ||
                    NikoAnchorPKController.getInstance().isPKing()) {
                vTaskLinkMic.setVisibility(View.INVISIBLE);
                return;
            }

            // When getLiveType() returns 2 the row is hidden; any other value shows it.
            if (roomBean.getLiveType() == 2) {
                vTaskLinkMic.setVisibility(View.INVISIBLE);
            } else {
                vTaskLinkMic.setVisibility(View.VISIBLE);
            }

        }, throwable -> LogUtils.d("throwable" + throwable));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window exists by onStart, so its attributes are set here. The height is half the
        // display: a 1920 px display gives 960 px, and the int cast drops any fraction.
        WindowManager.LayoutParams p = getDialog().getWindow().getAttributes();
        p.gravity = Gravity.BOTTOM;
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.height = (int) (SystemUI.getDisplayHeight() * 0.5);

        getDialog().getWindow().setAttributes(p);
    }

    @OnClick(R.id.ivClose)
    public void onCloseClick() {
        // The state-loss variant lets the sheet close even after the host has saved its instance
        // state; every close path here uses it.
        dismissAllowingStateLoss();
    }

    @OnClick(R.id.vTaskSendGift)
    public void onSendGiftTaskClick() {
        // Closes the sheet first, then posts a GIFT DailyTaskEvent for whichever subscriber
        // handles it.
        NikoTrackerManager.getInstance().onEvent(EventEnum.DAILY_TASK_CLICK_ANCHOR, "action", "send");
        dismissAllowingStateLoss();
        EventBusManager.post(new DailyTaskEvent(DailyTaskEvent.Type.GIFT));
    }

    @OnClick(R.id.vTaskFocus)
    public void onFollowTaskClick() {
        // Anchor branch: the batch follow runs on the io scheduler and its result is delivered on
        // the main thread. iFollowNum 0 shows info24; otherwise info23 is shown with both counts,
        // for example 3 follows and 6 stars. The sheet closes only on success; after an error it
        // stays open with a failure toast.
        if (isAnchor) {
            NikoTrackerManager.getInstance().onEvent(EventEnum.DAILY_TASK_CLICK_ANCHOR, "action", "follow");
            dailyBatchFollowDisposable = DailyTaskMgr.getInstance().dailyBatchFollow(LivingRoomManager.getInstance().getAnchorId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<DailyActivityBatchFollowRsp>() {
                        @Override
                        public void accept(DailyActivityBatchFollowRsp rsp) throws Exception {
                            if (rsp.iFollowNum == 0) {
                                ToastUtil.showLong(R.string.niko_daily_task_info24);
                            } else {
                                String text = String.format(getString(R.string.niko_daily_task_info23),
                                        String.valueOf(rsp.iFollowNum), String.valueOf(rsp.iAddStar) );
                                ToastUtil.showLong(text);
                            }
                            dismissAllowingStateLoss();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            ToastUtil.showLong(R.string.follow_failed);
                        }
                    });
        } else {
            // A viewer who already follows gets no action, matching the followed styling set in
            // initView.
            if (isFollow) {
                return;
            }

            //只是关注的时候
            NikoTrackerManager.getInstance().onEvent(EventEnum.DAILY_TASK_CLICK_ANCHOR, "action", "follow");
            dismissAllowingStateLoss();
            // The follow itself is left to the bus subscriber; the event is tagged as coming from
            // "DailyTask" without animation.
            NikoOnFocusAnchorClickEvent event = new NikoOnFocusAnchorClickEvent();
            event.setNeedAnimation(false);
            event.setFrom("DailyTask");
            EventBusManager.post(event);
        }
    }

    @OnClick(R.id.vTaskLinkMic)
    public void onLinkMicTaskClick() {
        // Cross-room and PK state is checked again at click time because it can change after the
        // row's visibility was set. The sheet then stays open and shows a toast.
        if (NikoAnchorPKController.getInstance().isCrossRoom()
                || NikoAnchorPKController.getInstance().isPKing()) {
            ToastUtil.showLong(R.string.niko_daily_task_info25);
            return;
        }

        dismissAllowingStateLoss();
        EventBusManager.post(new DailyTaskEvent(DailyTaskEvent.Type.LINK_MIC));
        // The tracking event is chosen by role: the anchor event or the fans event.
        if (isAnchor) {
            NikoTrackerManager.getInstance().onEvent(EventEnum.DAILY_TASK_CLICK_ANCHOR, "action", "micro");
        } else {
            NikoTrackerManager.getInstance().onEvent(EventEnum.DAILY_TASK_CLICK_FANS, "action", "micro");
        }
    }

    @OnClick(R.id.vTaskCrossRoom)
    public void onCroseRoomTaskClick() {
        dismissAllowingStateLoss();
        EventBusManager.post(new DailyTaskEvent(DailyTaskEvent.Type.CROOSE_ROOM));
        // hasCrossRoomTask and hasPKTask show these rows only to an anchor in a video room, and
        // tracking here also runs only for the anchor.
        if (isAnchor) {
            NikoTrackerManager.getInstance().onEvent(EventEnum.DAILY_TASK_CLICK_ANCHOR, "action", "cross_room");
        }
    }

    @OnClick(R.id.vTaskPK)
    public void onPKTaskClick() {
        dismissAllowingStateLoss();
        EventBusManager.post(new DailyTaskEvent(DailyTaskEvent.Type.PK));
        if (isAnchor) {
            NikoTrackerManager.getInstance().onEvent(EventEnum.DAILY_TASK_CLICK_ANCHOR, "action", "pk");
        }
    }

    @OnClick(R.id.vTaskInfo)
    public void onTaskInfoClick() {
        dismissAllowingStateLoss();
        EventBusManager.post(new DailyTaskShowInfoEvent());
    }

    /**
     * Pushes fresh task info from elsewhere into the open sheet on the main thread; a null event
     * or null response is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DailyTaskInfoUpdateEvent event) {
        if (null == event || event.mDailyActivityStarInfoRsp == null) {
            return;
        }

        updateDailyTaskInfo(event.mDailyActivityStarInfoRsp);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Both subscriptions are disposed so their callbacks cannot touch views after the view
        // hierarchy is gone.
        if (dailyBatchFollowDisposable != null && !dailyBatchFollowDisposable.isDisposed()) {
            dailyBatchFollowDisposable.dispose();
        }

        if (roomInfoDisposable != null && !roomInfoDisposable.isDisposed()) {
            roomInfoDisposable.dispose();
        }

        EventBusManager.unregister(this);
    }

    @BindView(R.id.mLayoutRoot)
    View mLayoutRoot;

    @BindView(R.id.ivClose)
    View ivClose;

    @BindView(R.id.tvLevel)
    TextView tvLevel;

    @BindView(R.id.ivLevelIcon)
    ImageView ivLevelIcon;

    @BindView(R.id.pbDailyTaskProcess)
    ProgressBar pbDailyTaskProcess;

    @BindView(R.id.tvProgressText)
    TextView tvProgressText;

    @BindView(R.id.vTaskSendGift)
    View vTaskSendGift;

    /**
     * Typed as TextView because initView changes its label and background by role and follow
     * state.
     */
    @BindView(R.id.vTaskFocus)
    TextView vTaskFocus;

    @BindView(R.id.vTaskLinkMic)
    View vTaskLinkMic;

    @BindView(R.id.vTaskCrossRoom)
    View vTaskCrossRoom;

    @BindView(R.id.vTaskPK)
    View vTaskPK;

    @BindView(R.id.vTaskInfo)
    View vTaskInfo;

    @BindView(R.id.tvTaskDesc2)
    TextView tvTaskDesc2;

    @BindView(R.id.tvTaskName1)
    TextView tvTaskName1;

    @BindView(R.id.tvTaskName2)
    TextView tvTaskName2;

    @BindView(R.id.tvTaskName3)
    TextView tvTaskName3;

    @BindView(R.id.tvTaskName4)
    TextView tvTaskName4;

    @BindView(R.id.tvTaskName5)
    TextView tvTaskName5;

    /**
     * Closes the sheet when the live stream ends; the isAdded check skips it if the sheet is
     * already detached.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NikoLivingRoomLiveEndEvent nikoLivingRoomLiveEndEvent) {
        if (nikoLivingRoomLiveEndEvent == null || !isAdded()) {
            return;
        }
        dismissAllowingStateLoss();
    }

    /**
     * These predicates feed initTaskBtnVisiable. The gift row is for viewers only, and the follow
     * row is shown in every case.
     */
    private boolean hasSendGiftTask() {
        return !isAnchor;
    }

    private boolean hasFollowTask() {
        return true;
    }

    private boolean hasLinkMicTask() {
        // In a video room, link-mic shows unless a cross-room link or PK is active. In an audio
        // room it shows, and for any other type it is hidden.
        if (mLiveType == LiveType.Video) {
            return !NikoAnchorPKController.getInstance().isCrossRoom()
                    && !NikoAnchorPKController.getInstance().isPKing();
        }

        return mLiveType == LiveType.Audio;
    }

    private boolean hasCrossRoomTask() {
        return mLiveType == LiveType.Video && isAnchor;
    }

    private boolean hasPKTask() {
        return mLiveType == LiveType.Video && isAnchor;
    }

    /**
     * GONE removes a row from the layout entirely, unlike the INVISIBLE set by the room-info
     * callback.
     */
    private void initTaskBtnVisiable() {
        vTaskSendGift.setVisibility(hasSendGiftTask() ? View.VISIBLE : View.GONE);
        vTaskFocus.setVisibility(hasFollowTask() ? View.VISIBLE : View.GONE);
        vTaskLinkMic.setVisibility(hasLinkMicTask() ? View.VISIBLE : View.GONE);
        vTaskCrossRoom.setVisibility(hasCrossRoomTask() ? View.VISIBLE : View.GONE);
        vTaskPK.setVisibility(hasPKTask() ? View.VISIBLE : View.GONE);
    }

    /**
     * The room-info subscription from initView, disposed in onDestroyView.
     */
    private Disposable roomInfoDisposable;
}
