/*
 * A card that invites the user to a recommended room. It shows the recommended user's avatar,
 * nickname and a prompt picked at random from ten strings. setData must run before the buttons
 * respond, because it installs their click listeners. Each attach starts a 15-second timer that
 * records a no-response event and removes the card. Reject sends a refuse request and removes the
 * card on success, and accept opens the living room. Subscriptions go through addDisposable,
 * inherited from BaseLayout.
 */
package com.dallevex.niko.linkmic.fast;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.duowan.Show.RecommerMCUserInfo;
import com.duowan.Show.RefuseRecommerReq;
import com.duowan.Show.UserActivityPrivilege;
import com.duowan.Show.UserInfo;
import com.duowan.ark.util.FP;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.broadcast.api.LiveInterService;
import com.dallevex.niko.common.utils.Constant;
import com.dallevex.niko.livingroom.floating.utils.OpenLivingRoomUtil;
import com.dallevex.niko.usersystem.widget.NikoAvatarView;
import com.dallevex.niko.utils.UserActivityPrivilegeUtil;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.http.manager.RetrofitManager;
import huya.com.libcommon.http.udb.bean.PrivilegeResBean;
import huya.com.libcommon.view.ui.BaseLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 * <p>
 * 快速语音连麦邀请界面
 * </p>
 */
public class FastLinkMicInviteView extends BaseLayout implements View.OnClickListener {
    /**
     * Seconds the card stays attached before it removes itself with no answer.
     */
    private static final int DISMISS_TIME = 15;
    /**
     * ramdomContent picks an index modulo 10, so the array must hold at least ten entries, and
     * only the first ten can ever be chosen.
     */
    private int[] contents = new int[]{
            R.string.fast_link_mic_c1,
            R.string.fast_link_mic_c2,
            R.string.fast_link_mic_c3,
            R.string.fast_link_mic_c4,
            R.string.fast_link_mic_c5,
            R.string.fast_link_mic_c6,
            R.string.fast_link_mic_c7,
            R.string.fast_link_mic_c8,
            R.string.fast_link_mic_c9,
            R.string.fast_link_mic_c10,

    };

    /**
     * Filled by FastLinkMicInviteView_ViewBinding; setData dereferences these fields, so they must
     * be bound before it runs.
     */
    @BindView(R.id.ivAvatar)
    NikoAvatarView ivAvatar;
    @BindView(R.id.tvAnchor)
    TextView tvAnchor;
    @BindView(R.id.vText)
    TextView vText;
    @BindView(R.id.btnReject)
    View btnReject;
    @BindView(R.id.btnAccept)
    View btnAccept;
    /**
     * Set by setData and read by both button handlers to get the room and user ids.
     */
    RecommerMCUserInfo mInfo;

    public FastLinkMicInviteView(@NonNull Context context) {
        super(context);
        init();
    }

    public FastLinkMicInviteView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FastLinkMicInviteView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        LogUtils.d("FastLinkMicInviteView.onAttachedToWindow");
        // The timer starts on every attach, so a card that is detached and attached again starts
        // another countdown.
        observeEvent();
        NikoTrackerManager.getInstance().onEvent(EventEnum.SYS_SHOW_GUEST_CALL_INVITATION_ROOM);

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogUtils.d("FastLinkMicInviteView.onDetachedFromWindow");
    }

    private void init() {

    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.fast_link_mic_invite;
    }

    public void setData(RecommerMCUserInfo info) {
        // An early return here leaves mInfo unset and the buttons with no listeners.
        if (info == null || info.user == null) {
            return;
        }
        KLog.info("FastLinkMicInviteView info=" + info);
        mInfo = info;
        UserInfo user = info.user;
        tvAnchor.setText(user.sNickName);
        vText.setText(ramdomContent());
        ivAvatar.setAvatarUrl(user.sAvatarUrl);
        // The widget is reset before the privilege loop, which replaces it with a URL only for an
        // AVATAR_WIDGET privilege that has a non-empty resource list. If several match, the last
        // one wins.
        ivAvatar.setWidgetResId(0);
        List<UserActivityPrivilege> vUserActivityPrivilegeList = user.vUserActivityPrivilegeList;
        if (vUserActivityPrivilegeList != null) {
            for (UserActivityPrivilege privilege : vUserActivityPrivilegeList) {
                if (privilege.iTypeId == Constant.PrivilegeType.AVATAR_WIDGET.getType()) {
                    List<PrivilegeResBean> list = UserActivityPrivilegeUtil.getPrivilegeResList(privilege.sPicUrl);
                    if (!FP.empty(list)) {
                        ivAvatar.setWidgetUrl(list.get(0).getUrl());
                    }
                }
            }
        }
        btnReject.setOnClickListener(this);
        btnAccept.setOnClickListener(this);
    }

    private void observeEvent() {
        // The timer runs on io and delivers on the main thread before the view is removed; the
        // error consumer is empty, so an error just ends the timer without removing the card.
        Disposable disposable = Observable.timer(DISMISS_TIME, TimeUnit.SECONDS, Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    NikoTrackerManager.getInstance().onEvent(EventEnum.USR_CLICK_GUEST_CALL_INVITATION_ROOM, "result", "norespond");
                    removeFromParent();
                }, throwable -> {
                });
        addDisposable(disposable);
    }

    /**
     * getParent is null once the card has already been removed, which makes a second removal a
     * no-op.
     */
    private void removeFromParent() {
        ViewGroup group = (ViewGroup) getParent();
        if (group != null) {
            group.removeView(this);
        }
    }

    private String ramdomContent() {
        Random random = new Random();
        // For example, if nextInt gives -123457, j is 123457 and i is 7, so contents[7] is used.
        int j = Math.abs(random.nextInt());
        int i = j % 10;
        int resId = contents[i];
        LogUtils.d("FastLinkMicInviteView.ramdomContent: " + i);
        return getResources().getString(resId);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            // The refuse request sends lUidLocal as the room id and lUserId as the uid. The card
            // stays up if iRet is non-zero or the call fails; a failure is only logged.
            case R.id.btnReject:
                NikoTrackerManager.getInstance().onEvent(EventEnum.USR_CLICK_GUEST_CALL_INVITATION_ROOM, "result", "refuse");
                RefuseRecommerReq req = new RefuseRecommerReq();
                req.lRecommerRoomId = mInfo.user.lUidLocal;
                req.lRecommerUid = mInfo.user.lUserId;
                addDisposable(RetrofitManager.getInstance()
                        .get(LiveInterService.class)
                        .RefuseRecommer(req)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(refuseRecommerRsp -> {
                            KLog.info("FastLinkMicInviteView refuseRecommerRsp=" + refuseRecommerRsp);
                            if (refuseRecommerRsp.iRet == 0) {
                                removeFromParent();
                            }
                        }, throwable -> {
                            KLog.error("FastLinkMicInviteView throwable=" + throwable);
                        }));
                break;
            case R.id.btnAccept:
                // Without data the accept tap does nothing. On success it opens the room but does
                // not remove the card itself.
                if (mInfo == null) {
                    return;
                }
                NikoTrackerManager.getInstance().onEvent(EventEnum.USR_CLICK_GUEST_CALL_INVITATION_ROOM, "result", "receive");
                long roomId = mInfo.user.lUidLocal;
                long uid = mInfo.user.lUserId;
                // Opens the room using lUidLocal as the room id and lUserId as the user id.
                OpenLivingRoomUtil.gotoLivingRoom(getContext(), roomId, uid, null, null, "key_from_living_room", true, null, 0);
                LogUtils.d("FastLinkMicInviteView.accept roomId=" + roomId + " anchorid" + uid);

                break;
        }
    }
}
