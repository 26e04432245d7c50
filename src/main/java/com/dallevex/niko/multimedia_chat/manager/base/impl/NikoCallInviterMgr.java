package com.dallevex.niko.multimedia_chat.manager.base.impl;

import com.duowan.Show.NoticePvpCancel;
import com.duowan.Show.NoticePvpInvitaResult;
import com.duowan.Show.NoticePvpOver;
import com.duowan.Show.PvpInvitaCancelRsp;
import com.duowan.Show.PvpInvitaRsp;
import com.duowan.Show.PvpUser;
import com.duowan.Show.UserId;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.multimedia_chat.api.NikoCallApi;
import com.dallevex.niko.multimedia_chat.manager.base.INikoCallMgr;
import com.dallevex.niko.multimedia_chat.manager.bean.CallState;
import com.dallevex.niko.multimedia_chat.manager.bean.NikoCallInfoBean;
import com.dallevex.niko.multimedia_chat.manager.bean.NikoCallStateInfo;

import huya.com.libcommon.udb.UserMgr;

import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主叫方：发出邀请后等待应答（WAITING_FOR_RESPONSE），对方同意后进入频道（JOIN_CHANNEL）；
 * 失败、被拒、无应答、结束的状态发出后回到 IDLE。心跳由被叫一方的管理者发（它也收到本方的状态）
 */
public class NikoCallInviterMgr implements INikoCallMgr {

    private static final String TAG = "Call-->InviterMgr";
    private static final int PVP_TYPE_AUDIO = 1;
    private static final int PVP_TYPE_VIDEO = 2;
    private static final int SDK_TYPE = 0;

    private final BehaviorSubject<NikoCallStateInfo> mStateSubject =
            BehaviorSubject.createDefault(new NikoCallStateInfo(CallState.IDLE, null));

    /** 通话页打开时的对方（通话页在创建 fragment 前设置）：本方发出的邀请以他的昵称、头像、等级作被叫 */
    private static PvpUser sPeer;

    public static void setPeer(PvpUser peer) {
        sPeer = peer;
    }

    public void init() {
        EventBusManager.register(this);
    }

    @Override
    public void destroy() {
        EventBusManager.unregister(this);
    }

    public void changeState(NikoCallStateInfo info) {
        KLog.info(TAG, "changeState:" + info.state);
        mStateSubject.onNext(info);
        if (NikoCallInviteeMgr.isEndState(info.state)) {
            mStateSubject.onNext(new NikoCallStateInfo(CallState.IDLE, null));
        }
    }

    private boolean isCurrentChannel(long channelId) {
        NikoCallInfoBean bean = getState().nikoCallInfoBean;
        return bean != null && bean.channelId != 0 && bean.channelId == channelId;
    }

    @Override
    public void invite(long otherUid, long otherRoomId, boolean isAudio) {
        final NikoCallInfoBean bean = new NikoCallInfoBean();
        bean.pvpType = isAudio ? PVP_TYPE_AUDIO : PVP_TYPE_VIDEO;
        bean.inviter = new PvpUser();
        bean.inviter.sUser = new UserId();
        bean.inviter.sUser.lUid = UserMgr.getInstance().getUserUdbId();
        bean.inviter.lRoomId = UserMgr.getInstance().getUserId();
        bean.invitee = new PvpUser();
        bean.invitee.sUser = new UserId();
        bean.invitee.sUser.lUid = otherUid;
        bean.invitee.lRoomId = otherRoomId;
        bean.invitee.sName = sPeer.sName;
        bean.invitee.sImageUrl = sPeer.sImageUrl;
        bean.invitee.iLevel = sPeer.iLevel;
        changeState(new NikoCallStateInfo(CallState.WAITING_FOR_RESPONSE, bean));
        NikoCallApi.invite(otherUid, otherRoomId, isAudio, SDK_TYPE).subscribe(new Consumer<PvpInvitaRsp>() {
            @Override
            public void accept(PvpInvitaRsp rsp) {
                if (getState().nikoCallInfoBean != bean) {
                    return;
                }
                if (rsp.iRet == 0) {
                    bean.channelId = rsp.lChannelId;
                    changeState(new NikoCallStateInfo(CallState.WAITING_FOR_RESPONSE, bean));
                } else {
                    changeState(new NikoCallStateInfo(CallState.INVITE_FAILED, bean, rsp.iRet));
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                KLog.error(TAG, throwable);
                if (getState().nikoCallInfoBean == bean) {
                    changeState(new NikoCallStateInfo(CallState.INVITE_FAILED, bean, -1));
                }
            }
        });
    }

    @Override
    public void cancelInvite(long channelId) {
        NikoCallApi.inviteCancel(channelId).subscribe(new Consumer<PvpInvitaCancelRsp>() {
            @Override
            public void accept(PvpInvitaCancelRsp rsp) {
                KLog.info(TAG, "cancelInvite ret:" + rsp.iRet);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                KLog.error(TAG, throwable);
            }
        });
        if (isCurrentChannel(channelId)) {
            changeState(new NikoCallStateInfo(CallState.IDLE, null));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInviteResult(NoticePvpInvitaResult notice) {
        if (!isCurrentChannel(notice.lChannelId)) {
            return;
        }
        NikoCallInfoBean bean = getState().nikoCallInfoBean;
        if (!notice.isOk) {
            changeState(new NikoCallStateInfo(CallState.REFUSED, bean, notice.iReason));
            return;
        }
        bean.channelName = notice.sChannelName;
        bean.token = notice.sToken;
        bean.streamKey = (int) notice.iStreamKey;
        if (notice.tInviter != null) {
            bean.inviter = notice.tInviter;
        }
        if (notice.tInvitee != null) {
            bean.invitee = notice.tInvitee;
        }
        changeState(new NikoCallStateInfo(CallState.JOIN_CHANNEL, bean));
    }

    /**
     * 主叫不会收到对方的取消：服务端取消邀请说明对方一直没有应答
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInviteCanceled(NoticePvpCancel notice) {
        if (isCurrentChannel(notice.lChannelId)) {
            changeState(new NikoCallStateInfo(CallState.TIME_OUT, getState().nikoCallInfoBean, notice.iReason));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallOver(NoticePvpOver notice) {
        if (isCurrentChannel(notice.lChannelId)) {
            changeState(new NikoCallStateInfo(CallState.OVER, getState().nikoCallInfoBean, notice.iReason));
        }
    }

    @Override
    public void refuse(long channelId) {
        throw new IllegalStateException("The inviter can not refuse !");
    }

    @Override
    public void accept(long channelId) {
        throw new IllegalStateException("The inviter can not accept !");
    }

    @Override
    public void pvpConfig(long channelId, int type, int value) {
        NikoCallApi.PvpConfig(channelId, type, value).subscribe(rsp -> KLog.info(TAG, "pvpConfig done"),
                throwable -> KLog.error(TAG, throwable));
    }

    @Override
    public void stop() {
        NikoCallInfoBean bean = getState().nikoCallInfoBean;
        CallState state = getState().state;
        if (bean != null && bean.channelId != 0) {
            if (state == CallState.WAITING_FOR_RESPONSE) {
                cancelInvite(bean.channelId);
                return;
            }
            NikoCallApi.stop(bean.channelId, UserMgr.getInstance().getUserId()).subscribe(rsp -> KLog.info(TAG, "stop done"),
                    throwable -> KLog.error(TAG, throwable));
        }
        if (state != CallState.IDLE) {
            changeState(new NikoCallStateInfo(CallState.IDLE, null));
        }
    }

    @Override
    public NikoCallStateInfo getState() {
        return mStateSubject.getValue();
    }

    @Override
    public BehaviorSubject<NikoCallStateInfo> getChatStateSubject() {
        return mStateSubject;
    }
}
