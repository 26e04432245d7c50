/*
 * Shows the free-style PK panel of an audio room. The anchor can start or cancel the PK, and any
 * logged-in user can join or leave the red or blue team. Clicks pass through onClick, which
 * throttles them, checks login and asks for confirmation. It then routes to joinTeam, which either
 * sends a join/leave request to the presenter or, for an audience member off the mic, first gets
 * the record-audio permission and has the presenter go up the mic and join. The presenter drives
 * the display back through the view callbacks, reading team state from its join-state subject (1
 * red, 2 blue).
 */
package com.dallevex.niko.audio_pk.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.audio_pk.presenter.NikoAudioPkFreeStylePresenter;
import com.dallevex.niko.audio_pk.view.INikoAudioPkFreeStyleView;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.common.utils.RxClickUtils;
import com.dallevex.niko.common.widget.NikoNormalDialog;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;
import com.dallevex.niko.livingroom.manager.audio_room.AudienceAudioRoomMgr;
import com.dallevex.niko.livingroom.manager.audio_room.AudioRoomEventHelper;
import com.dallevex.niko.usersystem.login.activity.LoginActivity;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.permission.RxPermissionHelper;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.view.ui.BaseFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class NikoAudioPkFreeStyleFragment extends BaseFragment<INikoAudioPkFreeStyleView, NikoAudioPkFreeStylePresenter> implements View.OnClickListener, INikoAudioPkFreeStyleView {

    @BindView(R.id.iv_free_style_cancel)
    ImageView mIvCancel;

    @BindView(R.id.tv_free_style_start)
    ImageView mIvStart;

    @BindView(R.id.tv_free_style_red_tips)
    TextView mIvRed;

    @BindView(R.id.tv_free_style_blue_tips)
    TextView mIvBlue;

    @BindView(R.id.tv_free_style_full_tips)
    TextView mIvFull;

    /**
     * Holds the latest confirmation dialog so onDestroy can dismiss it; each showConfirmDialog
     * call replaces it with a new one.
     */
    private NikoNormalDialog mNikoNormalDialog;
    private RxPermissionHelper mPermissionHelper;

    /**
     * Time of the last accepted join/leave click; starting at 0 lets the first click through. Red
     * and blue share it, so switching teams also waits out the cooldown.
     */
    private long mLastOperationTime;
    /**
     * Cooldown in milliseconds; operationCD repeats the same 5 seconds as a literal when it
     * computes the seconds left.
     */
    private static final int TIME_OPERATION_CD = 5 * 1000;

    /**
     * The binding class also attaches a debouncing listener to each of these ids that forwards
     * here.
     */
    @OnClick({
            R.id.iv_free_style_cancel, R.id.tv_free_style_blue_tips, R.id.tv_free_style_red_tips,
            R.id.tv_free_style_start, R.id.tv_free_style_full_tips
    })
    @Override
    public void onClick(View v) {
        // A second fast-click guard on top of the binding's debouncing; repeats dropped here are
        // not tracked either.
        if (RxClickUtils.isFastClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.iv_free_style_cancel:
                // Cancelling always asks first; the tracker records "close" when confirmed and
                // "cancel" when declined. Without an attached activity no dialog appears and
                // nothing is tracked.
                showConfirmDialog(R.string.niko_audio_pk_free_style_cancel_tips, isOk -> {
                    if (isOk) {
                        presenter.cancelPk();
                    }
                    NikoTrackerManager.getInstance().onEvent(
                            EventEnum.EVENT_USR_CLICK_TEAM_UP_CANCEL_CHAT_ROOM,
                            "result",
                            isOk ? "close" : "cancel"
                            );
                });
                break;

            case R.id.tv_free_style_red_tips:
                // Tracked before the cooldown and login checks, so rejected clicks are still
                // counted.
                NikoTrackerManager.getInstance().onEvent(EventEnum.EVENT_USR_CLICK_JOIN_PK_CHAT_ROOM);
                // The cooldown is stamped before the login check, so a click that only opens login
                // still starts the 5-second wait.
                if (operationCD()) return;

                if(isNeedLogin()) return;

                // already in the red team: confirm before leaving it
                if (presenter.getJoinStateSubject().getPropertiesValue() == 1) {

                    if (getActivity() == null)
                        return;
                    // Confirming calls joinRedTeam, which sees state 1 and so sends a leave
                    // request; declining does nothing.
                    showConfirmDialog(R.string.niko_audio_pk_free_style_out_tips_red, isOk -> {
                        if (isOk) {
                            joinRedTeam();
                        }
                    });
                } else {
                    // Any state other than 1 joins red directly, without a confirmation.
                    joinRedTeam();
                }
                break;

            case R.id.tv_free_style_blue_tips:
                NikoTrackerManager.getInstance().onEvent(EventEnum.EVENT_USR_CLICK_JOIN_PK_CHAT_ROOM);
                if (operationCD()) return;

                if(isNeedLogin()) return;

                // already in the blue team: confirm before leaving it
                if (presenter.getJoinStateSubject().getPropertiesValue() == 2) {

                    if (getActivity() == null)
                        return;
                    // Same leave confirmation as red, keyed on state 2.
                    showConfirmDialog(R.string.niko_audio_pk_free_style_out_tips_blue, isOk -> {
                        if (isOk) {
                            joinBlueTeam();
                        }
                    });
                } else {
                    joinBlueTeam();
                }
                break;

            case R.id.tv_free_style_start:
                // Starting has no cooldown or login check here; the button's visibility is set by
                // showAnchorUi and showAudienceUi.
                presenter.startPk();
                break;
            case R.id.tv_free_style_full_tips:
                // The mic-full tip is clickable but takes no action.
                break;
        }
    }

    // Allows one join/leave action per TIME_OPERATION_CD, toasting the seconds left otherwise
    private boolean operationCD() {
        long now = System.currentTimeMillis();
        long diff = now - mLastOperationTime;
        if (diff < TIME_OPERATION_CD) {
            // Elapsed seconds are rounded down: diff 3200 ms gives 5 - 3 = 2, and diff 4999 gives
            // 1. The clamp keeps the shown count at least 1.
            int left = (int) (5 - (diff / 1000));
            left = left <= 0 ? 1 : left;
            ToastUtil.show(getString(R.string.niko_audio_pk_operation_too_frequent_tips, String.valueOf(left)), 0);
            return true;
        } else {
            // Only accepted clicks move the timestamp, so rejected clicks don't extend the wait.
            mLastOperationTime = now;
        }

        return false;
    }

    /**
     * Returns true after opening login for a guest so the caller stops; the click that triggered
     * it is not retried afterwards.
     */
    private boolean isNeedLogin(){
        if(!UserMgr.getInstance().isLogged()) {
            LoginActivity.launch(NikoAudioPkFreeStyleFragment.this,-1,null);
            return true;
        }

        return false;
    }

    /**
     * Builds a fresh two-button dialog and reports the choice to consumer: true for the positive
     * button, false for the negative. Without an activity it returns silently and consumer is
     * never called. Closing the dialog any other way reports nothing, because onDismiss is empty.
     */
    private void showConfirmDialog(int msgId, Consumer<Boolean> consumer) {
        if (getActivity() == null)
            return;
        mNikoNormalDialog = new NikoNormalDialog(getActivity());
        mNikoNormalDialog.setMessage(getString(msgId));
        mNikoNormalDialog.setPositiveButtonText(getString(R.string.button_sure_default));
        mNikoNormalDialog.setNegativeButtonText(getString(R.string.cancel));
        mNikoNormalDialog.setListener(new NikoNormalDialog.Listener() {
            @Override
            public void onNegativeButtonClick(View view) {
                // Consumer.accept is declared to throw, so errors from the callback are printed
                // rather than propagated.
                try {
                    consumer.accept(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPositiveButtonClick(View view) {
                try {
                    consumer.accept(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onDismiss() {

            }
        });
        mNikoNormalDialog.show();
    }

    private void joinRedTeam() {
        // Clicking the team you are already in means leave: state 1 gives isJoin false, and any
        // other state gives true.
        boolean isJoin = presenter.getJoinStateSubject().getPropertiesValue() != 1;
        KLog.info("joinRedTeam isJoin is " + isJoin);
        joinTeam(1, isJoin);
    }

    private void joinBlueTeam() {
        boolean isJoin = presenter.getJoinStateSubject().getPropertiesValue() != 2;
        KLog.info("joinBlueTeam isJoin is " + isJoin);
        joinTeam(2, isJoin);
    }

    /**
     * Anchors, users already on the mic, and anyone leaving send the request straight to the
     * presenter. Only an audience member joining from off the mic takes the permission path.
     */
    private void joinTeam(int teamNo, boolean isJoin){
        if(LivingRoomManager.getInstance().isMeAnchor()) {
            presenter.joinTeamRequest(teamNo, isJoin);
            return;
        }

        // an audience member off the mic needs the record permission and goes up the mic to join
        if(!AudienceAudioRoomMgr.getInstance().isOnMic(UserMgr.getInstance().getUserUdbId()) && isJoin) {
            // Relies on mPermissionHelper, which initViewsAndEvents creates only when an activity
            // is attached. A result type of 1 counts as granted. The answer is handled on the main
            // thread, and the subscription is registered through addDisposable.
            addDisposable(mPermissionHelper.requestNoRationale("android.permission.RECORD_AUDIO")
            .map(value -> value.type == 1)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(isOk -> {
                KLog.info("isOk is " + String.valueOf(isOk));
                if(isOk) {
                    AudioRoomEventHelper.setJoinAsAuestEventFrom(LivingRoomManager.getInstance().getAnchorId(), 1);
                    presenter.upMicAndJoin(teamNo);
                }else {
                    ToastUtil.show(R.string.niko_audio_call_no_permission, 0);
                }
            }, throwable -> KLog.error(throwable.getMessage())));
            return;
        }

        presenter.joinTeamRequest(teamNo, isJoin);
    }

    @Override
    public void showAnchorUi() {
        mIvCancel.setVisibility(View.VISIBLE);
        mIvStart.setVisibility(View.VISIBLE);
    }

    @Override
    public void showAudienceUi() {
        mIvCancel.setVisibility(View.GONE);
        mIvStart.setVisibility(View.GONE);
    }

    @Override
    public void showJoinRedAlready() {
        mIvRed.setText(R.string.niko_audio_pk_free_style_joined);
        mIvRed.setBackgroundResource(R.drawable.niko_shape_audio_pk_free_style_red_disable);
    }

    @Override
    public void showJoinBlueAlready() {
        mIvBlue.setText(R.string.niko_audio_pk_free_style_joined);
        mIvBlue.setBackgroundResource(R.drawable.niko_shape_audio_pk_free_style_blue_disable);
    }

    @Override
    public void updateRedTeamNum(int num, int total) {
        KLog.info("updateRedTeamNum num is " + num + ",total is " + total);
        // The fill ratio decides the label. Num 3, total 4 gives 0.75: join text plus "(3/4)",
        // enabled. Num 4, total 4 gives 1: full text, disabled. With total 0 the float division
        // gives Infinity for num > 0, which counts as full. For num 0 it gives NaN, where both p
        // >= 1 and p < 1 are false: the label reads "(0/0)" with the disabled background and is
        // disabled.
        float p = (float) num / (float) total;
        if (p >= 1) {
            mIvRed.setText(R.string.niko_audio_pk_free_style_full);
        } else
            mIvRed.setText(String.format(ResourceUtils.getString(R.string.niko_audio_pk_free_style_join) + "(%s/%s)", String.valueOf(num), String.valueOf(total)));

        mIvRed.setBackgroundResource(p < 1 ? R.drawable.niko_shape_audio_pk_free_style_red : R.drawable.niko_shape_audio_pk_free_style_red_disable);
        mIvRed.setEnabled(p < 1);
    }

    @Override
    public void updateBlueTeamNum(int num, int total) {
        KLog.info("updateBlueTeamNum num is " + num + ",total is " + total);
        // Same rule as updateRedTeamNum, applied to the blue label.
        float p = (float) num / (float) total;
        if (p >= 1) {
            mIvBlue.setText(R.string.niko_audio_pk_free_style_full);
        } else
            mIvBlue.setText(String.format(ResourceUtils.getString(R.string.niko_audio_pk_free_style_join) + "(%s/%s)", String.valueOf(num), String.valueOf(total)));

        mIvBlue.setBackgroundResource(p < 1 ? R.drawable.niko_shape_audio_pk_free_style_blue : R.drawable.niko_shape_audio_pk_free_style_blue_disable);
        mIvBlue.setEnabled(p < 1);
    }

    @Override
    public void showMiceUserFull() {
        mIvFull.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissMiceUserFull() {
        mIvFull.setVisibility(View.GONE);
    }

    /**
     * Opts out of event-bus binding; the event, network and first-visible hooks below are left
     * empty.
     */
    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onFirstUserVisible() {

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
    public NikoAudioPkFreeStylePresenter createPresenter() {
        return new NikoAudioPkFreeStylePresenter();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.niko_fragment_audio_pk_free_style;
    }

    /**
     * Creates the permission helper joinTeam needs; with no attached activity it stays null.
     */
    @Override
    protected void initViewsAndEvents() {
        if (getActivity() == null)
            return;
        mPermissionHelper = new RxPermissionHelper(getActivity());
    }

    /**
     * Dismisses a still-open confirmation so it doesn't outlive the fragment. A dialog that is
     * already closed keeps its reference until the next showConfirmDialog.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mNikoNormalDialog != null && mNikoNormalDialog.isShowing()) {
            mNikoNormalDialog.dismissDialog();
            mNikoNormalDialog = null;
        }
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }
}
