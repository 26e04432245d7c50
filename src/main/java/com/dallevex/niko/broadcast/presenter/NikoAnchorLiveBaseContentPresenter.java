package com.dallevex.niko.broadcast.presenter;

import android.text.TextUtils;

import com.duowan.Show.GetNickNameReq;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.livingroom.event.NikoAnchorFansNameSettingEvent;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;
import com.dallevex.niko.livingroom.serviceapi.api.NikoAnchorFansService;

import huya.com.libcommon.http.manager.RetrofitManager;
import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.utils.RxThreadComposeUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shared part of the anchor's live content presenters (video and audio): the room id, the event
 * bus subscription and the state of the anchor's fans name.
 */
public abstract class NikoAnchorLiveBaseContentPresenter<V> extends AbsBasePresenter<V> {

    private static final String TAG = NikoAnchorLiveBaseContentPresenter.class.getSimpleName();

    /** The fans name is not known yet. */
    public static final int FANS_NAME_UNKNOWN = -1;
    /** The anchor has no fans name. */
    public static final int FANS_NAME_NONE = 0;
    /** The anchor has a fans name. */
    public static final int FANS_NAME_SET = 1;

    protected long mRoomId;

    private int mFansNameStatus = FANS_NAME_UNKNOWN;

    public void setRoomId(long roomId) {
        mRoomId = roomId;
    }

    /**
     * One of FANS_NAME_UNKNOWN, FANS_NAME_NONE and FANS_NAME_SET.
     */
    public int getFansNameStatus() {
        return mFansNameStatus;
    }

    @Override
    public void subscribe() {
        EventBusManager.register(this);
        queryFansName();
    }

    @Override
    public void unsubscribe() {
        EventBusManager.unregister(this);
        super.unsubscribe();
    }

    private void queryFansName() {
        addDisposable(RetrofitManager.getInstance().get(NikoAnchorFansService.class)
                .getNickName(new GetNickNameReq(UserMgr.getInstance().getUserUdbId()))
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(rsp -> {
                    if (TextUtils.isEmpty(rsp.sNickName)) {
                        mFansNameStatus = FANS_NAME_NONE;
                    } else {
                        mFansNameStatus = FANS_NAME_SET;
                        LivingRoomManager.getInstance().setFansName(rsp.sNickName);
                    }
                }, throwable -> KLog.error(TAG, throwable)));
    }

    /**
     * The fans name was revoked (isSetting false) or set anew.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAnchorFansNameSettingEvent(NikoAnchorFansNameSettingEvent event) {
        if (!event.isSetting) {
            mFansNameStatus = FANS_NAME_NONE;
            LivingRoomManager.getInstance().setFansName("");
        } else if (!TextUtils.isEmpty(event.fansName)) {
            mFansNameStatus = FANS_NAME_SET;
            LivingRoomManager.getInstance().setFansName(event.fansName);
        }
    }
}
