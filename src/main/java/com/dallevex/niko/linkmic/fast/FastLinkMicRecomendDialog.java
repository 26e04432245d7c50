/*
 * Shows a centered dialog that offers the first entry of a list of recommended link-mic rooms. The
 * list arrives as a serializable Bundle argument and is read back in onViewCreated. initView then
 * shows that entry's user, wires the two buttons and starts a countdown. The countdown relabels
 * the jump button every second and dismisses the dialog when it runs out. Cancel dismisses at
 * once, and jump opens the recommended room. Each of the three endings reports a different
 * "result" value under the same tracking event.
 */
package com.dallevex.niko.linkmic.fast;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.duowan.Show.RecommerMCUserInfo;
import com.duowan.Show.UserInfo;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.broadcast.activity.audio.viewer.view.BaseUserInfoLayout;
import com.dallevex.niko.linkmic_award.widget.view.VideoLinkMicUserLayout;
import com.dallevex.niko.livingroom.SimpleBaseDialogFragment;
import com.dallevex.niko.livingroom.floating.utils.OpenLivingRoomUtil;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.presenter.AbsBasePresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * 可连麦房间推荐弹窗
 */

public class FastLinkMicRecomendDialog extends SimpleBaseDialogFragment  implements View.OnClickListener{

    @BindView(R.id.vUserLayut)
    VideoLinkMicUserLayout vUserLayut;
    @BindView(R.id.vCancle)
    TextView vCancle;
    @BindView(R.id.vJump)
    TextView vJump;

    /**
     * Bundle key under which newInstance stores the list and onViewCreated reads it back.
     */
    public static final String DATA = "DATA";
    /**
     * Stays null until onViewCreated runs. Only element 0 is ever shown or acted on.
     */
    ArrayList<RecommerMCUserInfo> mRecRooms;
    /**
     * Number of countdown ticks. The tick whose remaining count reaches 0 closes the dialog.
     */
    public static final int DISMISS_TIME = 6;
    public static final int PERIOD = 1;

    /**
     * The list travels in the fragment arguments, which the framework restores when it recreates
     * the fragment.
     */
    public static FastLinkMicRecomendDialog newInstance(ArrayList<RecommerMCUserInfo> recommendRooms) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(DATA, recommendRooms);
        return newInstance(bundle);
    }

    public static FastLinkMicRecomendDialog newInstance(Bundle args) {
        FastLinkMicRecomendDialog fragment = new FastLinkMicRecomendDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE,R.style.Dialog_HalfBlackBg_FullScreen);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return LayoutInflater.from(getActivity()).inflate(R.layout.fast_link_mic_rec_dialog, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no arguments, mRecRooms stays null and initView returns early.
        if(getArguments()!=null){
            mRecRooms=(ArrayList<RecommerMCUserInfo>)getArguments().getSerializable(DATA);
        }
        KLog.info("FastLinkMicRecomendDialog data="+mRecRooms);
        initView();
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }


    private void initView() {
        // On a null or empty list, no click listeners and no countdown are set up.
        if (mRecRooms == null || mRecRooms.size() <= 0) {
            KLog.error("RecommendRoom.size<=0");
            return;
        }

        RecommerMCUserInfo rec = mRecRooms.get(0);
        // A null user leaves the layout unfilled, but the buttons and countdown still start. In
        // that case the jump branch of onClick does nothing.
        if(rec.user!=null) {
            vUserLayut.setData(BaseUserInfoLayout.User.fromUserInfo(rec.user));
        }
        vCancle.setOnClickListener(this);
        vJump.setOnClickListener(this);

        observeEvent();
    }

    /**
     * intervalRange(1, 6, 0, 1 s) emits 1 through 6 on the io scheduler, the first value at once
     * and the rest one second apart. observeOn moves handling to the main thread because the
     * handler sets text and dismisses. The subscription is registered through addDisposable.
     */
    private void observeEvent() {
        // 倒计时结束未操作则自动关闭
        addDisposable(Observable.intervalRange(PERIOD, DISMISS_TIME, 0, PERIOD, TimeUnit.SECONDS, Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(along -> {
                    LogUtils.d("along=" + along);
                    // Example: along 1 gives 5, shown as the jump label plus "(5)". along 6 gives
                    // 0, which logs "norespond" and dismisses, about five seconds after the dialog
                    // opens.
                    long num = DISMISS_TIME - along;
                    if (num <= 0) {
                        NikoTrackerManager.getInstance().onEvent(EventEnum.USR_CLICK_WAITING_CALL_INVITATION_ROOM,"result","norespond");
                        dismissAllowingStateLoss();
                    } else {
                        vJump.setText(getString(R.string.jump_to) + "(" + num + ")");
                    }
                }, throwable -> KLog.error("throwable=" + throwable)));

    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            Context context = getContext();
            if (context != null) {
                // Fixed width taken from the dp296 dimension, with the height following the
                // content.
                int width=getResources().getDimensionPixelSize(R.dimen.dp296);
                window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.gravity = Gravity.CENTER;
                // Dims the content behind the dialog by half.
                attributes.dimAmount = 0.50f;
                window.setAttributes(attributes);
            }
        }
    }


    @Override
    public void onClick(View v) {
        int id=v.getId();
        if(id==R.id.vCancle){
            NikoTrackerManager.getInstance().onEvent(EventEnum.USR_CLICK_WAITING_CALL_INVITATION_ROOM,"result","refuse");
            dismissAllowingStateLoss();
        }else if(id==R.id.vJump){
            // These guards repeat initView's checks because the listener is set even when the
            // first entry has no user.
            if (mRecRooms == null || mRecRooms.size() <= 0 || mRecRooms.get(0).user == null) {
                return;
            }

            //这里需要处理点击跳转
            NikoTrackerManager.getInstance().onEvent(EventEnum.USR_CLICK_WAITING_CALL_INVITATION_ROOM,"result","receive");

            RecommerMCUserInfo rec = mRecRooms.get(0);
            long lUid = rec.user.lUidLocal;
            long userId = rec.user.lUserId;
            // The entry's lUidLocal and lUserId pick the room to open, and the dialog closes right
            // after.
            OpenLivingRoomUtil.gotoLivingRoom(getContext(),lUid, userId, null ,null, "key_from_living_room", true, null,0);
            dismissAllowingStateLoss();
        }
    }

    @Override
    protected boolean dismissOnLiveStop() {
        return true;
    }

    @Override
    protected boolean dismissOnRoomChanged() {
        return true;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }
}
