/*
 * Shows a full-screen invitation dialog for a room that the user can accept or ignore, and that
 * ignores itself after a countdown. newInstance stores the room id in the arguments and onCreate
 * reads it back. onCreateView inflates the layout, finds the views, and loads the anchor's avatar
 * and avatar widget from LivingRoomManager's room info. onActivityCreated locks the dialog so that
 * only the buttons or the timer can close it, then starts the one-second countdown. Accept, ignore
 * and timeout each report to the OnInvitationListener set by the caller, and onDestroy disposes
 * the timer.
 */
package com.dallevex.niko.livingroom.widget;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.duowan.Show.UserActivityPrivilege;
import com.duowan.ark.util.FP;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.common.utils.Constant;
import com.dallevex.niko.homepage.data.bean.RoomBean;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;
import com.dallevex.niko.usersystem.widget.NikoAvatarView;
import com.dallevex.niko.utils.UserActivityPrivilegeUtil;

import huya.com.libcommon.http.udb.bean.PrivilegeResBean;
import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.utils.RxThreadComposeUtil;
import huya.com.libcommon.widget.dialog.NikoBaseDialogFragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class NikoLinkInvitationDialog extends NikoBaseDialogFragment implements View.OnClickListener {

    private static final String ROOM_ID = "roomId";
    private static final String COVER_URL = "coverUrl";
    /**
     * Countdown length in seconds: the accept label starts at this value, and the dialog times out
     * when the interval count reaches it.
     */
    private static final int COUNT_DOWN = 10;

    private View mRootView;

    private NikoAvatarView mIvCover;
    private TextView mTvAccept;
    private TextView mTvIgnore;

    private OnInvitationListener mOnInvitationListener;

    private long mRoomId;
    private String mCoverUrl;

    /**
     * Subscription to the countdown; cancelTimer sets it to null so later cancels find nothing to
     * do.
     */
    private Disposable mTimer;

    /**
     * Only the room id goes into the arguments; a dialog built without this method has no
     * arguments, so onCreate leaves mRoomId at 0.
     */
    public static NikoLinkInvitationDialog newInstance(long roomId) {
        NikoLinkInvitationDialog dialog = new NikoLinkInvitationDialog();
        Bundle bundle = new Bundle();
        bundle.putLong(ROOM_ID, roomId);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.Dialog_FullScreen_NoDim);
        if (getArguments() != null) {
            mRoomId = getArguments().getLong(ROOM_ID);
            mCoverUrl = getArguments().getString(COVER_URL);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.niko_link_invitation_dialog, container, false);
        // initView and initListener look up views in mRootView, so they must run after the
        // inflate.
        initView();
        initListener();
        return mRootView;
    }

    @SuppressLint({"RxLeakedSubscription", "RxSubscribeOnError", "CheckResult"})
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With cancel, outside touches and the back key all disabled, the dialog closes only
        // through the two buttons or the countdown.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes the back key so it never reaches the dialog; other keys
                // pass through.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });

        // Set before the interval starts because the first tick only arrives after one second.
        mTvAccept.setText(String.format(ResourceUtils.getString(R.string.link_invitation_accept), COUNT_DOWN));
        mTimer = Observable.interval(1, TimeUnit.SECONDS)
                .compose(RxThreadComposeUtil.<Long>applySchedulers())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // interval emits 0, 1, 2 and so on, one value per second. The label reads
                        // 10 at the start and after the first tick, 9 after two seconds, and 0
                        // when aLong is 10, about eleven seconds in.
                        mTvAccept.setText(String.format(ResourceUtils.getString(R.string.link_invitation_accept), COUNT_DOWN - aLong));
                        // On the tick where aLong equals COUNT_DOWN, the dialog closes itself and
                        // reports onIgnore, the same callback the ignore button gives.
                        if (aLong == COUNT_DOWN) {
                            dismiss();
                            // Disposing stops further ticks; the later cancelTimer call from
                            // onDestroy then finds mTimer already null.
                            cancelTimer();
                            if (mOnInvitationListener != null) {
                                mOnInvitationListener.onIgnore();
                            }
                        }
                    }
                });
    }

    @SuppressLint({"RxLeakedSubscription", "RxSubscribeOnError", "CheckResult"})
    private void initView() {
        mTvAccept = mRootView.findViewById(R.id.tv_accept);
        mTvIgnore = mRootView.findViewById(R.id.tv_ignore);
        mIvCover = mRootView.findViewById(R.id.iv_cover);
        LivingRoomManager liveMannager = LivingRoomManager.getInstance();
        // Room info arrives asynchronously and is observed on the main thread because the handler
        // updates views.
        liveMannager.getRoomInfo()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RoomBean>() {
                    @Override
                    public void accept(RoomBean roomBean) throws Exception {
                        // Skips the update once the dialog has no context or when the room id is
                        // not positive.
                        if (getContext() == null || roomBean.getId() <= 0) {
                            return;
                        }
                        mIvCover.setAvatarUrl(roomBean.getAnchorAvatarUrl());
                        // With no privileges, only the plain avatar is shown.
                        if (FP.empty(roomBean.getvUserActivityPrivilegeList())) {
                            return;
                        }
                        for (UserActivityPrivilege userActivityPrivilege : roomBean.getvUserActivityPrivilegeList()) {
                            // Only the first avatar-widget privilege with a non-empty resource
                            // list is used. Entries whose list is empty are skipped, and the loop
                            // stops once a widget URL has been set from the first resource.
                            if (userActivityPrivilege.iTypeId == Constant.PrivilegeType.AVATAR_WIDGET.getType()) {
                                List<PrivilegeResBean> resBeanList = UserActivityPrivilegeUtil.getPrivilegeResList(userActivityPrivilege.sPicUrl);
                                if (FP.empty(resBeanList)) {
                                    continue;
                                }
                                mIvCover.setWidgetUrl(resBeanList.get(0).getUrl());
                                break;
                            }
                        }
                    }
                });

    }

    private void initListener() {
        mTvAccept.setOnClickListener(this);
        mTvIgnore.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks that arrive while the fragment is detached are ignored.
        if (isDetached()) {
            return;
        }
        // Both buttons notify the listener before dismissing; the countdown keeps running until
        // cancelTimer runs from onDestroy.
        if (v == mTvAccept) {
            if (mOnInvitationListener != null)
                mOnInvitationListener.onAccept();
            dismiss();
        } else if (v == mTvIgnore) {
            if (mOnInvitationListener != null) {
                mOnInvitationListener.onIgnore();
            }
            dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelTimer();
    }

    private void cancelTimer() {
        // Repeated calls do nothing once the subscription has been disposed and nulled.
        if (mTimer != null && !mTimer.isDisposed()) {
            mTimer.dispose();
            mTimer = null;
        }
    }

    public void setOnInvitationListener(OnInvitationListener OnInvitationListener) {
        mOnInvitationListener = OnInvitationListener;
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    /**
     * onAccept comes from the accept button; onIgnore comes from the ignore button or from the
     * countdown running out.
     */
    public interface OnInvitationListener {

        void onAccept();

        void onIgnore();
    }

}
