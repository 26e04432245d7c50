/*
 * Sends an anchor's room settings to the server through SetRoomConfig. Each request carries the
 * room set by setRoomId, a config type number and its value. The two on/off switches keep the last
 * requested value in a nullable Boolean, so repeating that value sends nothing. setUpMicLimitLevel
 * sends its level on every call. Requests are composed with RxThreadComposeUtil schedulers and
 * added as disposables, and their responses are only logged. The presenter is registered on the
 * event bus between subscribe and unsubscribe.
 */
package com.dallevex.niko.linkmic_award.presenter;

import com.duowan.Show.SetRoomConfigReq;
import com.duowan.Show.SetRoomConfigRsp;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.broadcast.api.LiveInterService;
import com.dallevex.niko.linkmic_award.view.INikoAnchorLinkMicSettingView;

import huya.com.libcommon.http.manager.RetrofitManager;
import huya.com.libcommon.http.udb.util.UdbUtil;
import huya.com.libcommon.log.LogManager;
import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.utils.RxThreadComposeUtil;

import io.reactivex.functions.Consumer;

public class NikoAnchorLinkMicSettingPresenter extends AbsBasePresenter<INikoAnchorLinkMicSettingView> {
    private static final String TAG = "NikoAnchorLinkMicSetting";
    /**
     * Room id sent in every request. It is 0 until setRoomId runs, so setRoomId should come before
     * any setter, or room 0 is sent.
     */
    private long mRoomId;
    /**
     * Last auto link-mic value requested; null means nothing has been sent yet or the last request
     * failed.
     */
    private Boolean mAutoLinkMic;
    /**
     * Same rule as mAutoLinkMic, for the empty-slot switch.
     */
    private Boolean mShowEmptySlot;

    public void setRoomId(long roomId) {
        mRoomId = roomId;
    }


    @Override
    public void subscribe() {
        super.subscribe();
        // Paired with the unregister in unsubscribe; both must stay in step with the presenter's
        // lifecycle.
        EventBusManager.register(this);
    }

    @Override
    public void unsubscribe() {
        super.unsubscribe();
        EventBusManager.unregister(this);
    }

    public void setAutoLinkMicEnable(boolean enable) {

        // The Boolean is unboxed for the compare. For example, cached true with enable true
        // returns early, while cached false with enable true sends a request.
        if (mAutoLinkMic != null && mAutoLinkMic == enable) {
            return;
        }
        // The cached value is set before the request completes and cleared on failure, so a retry
        // with the same value after an error is sent again.
        mAutoLinkMic = enable;
        // Config type 1 carries this switch as 1 for on and 0 for off. The success handler only
        // logs the response.
        addDisposable(RetrofitManager.getInstance().get(LiveInterService.class)
                .SetRoomConfig(
                        new SetRoomConfigReq(UdbUtil.createRequestUserId(),
                                mRoomId, 1, enable ? 1 : 0, ""))
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(
                        new Consumer<SetRoomConfigRsp>() {
                            @Override
                            public void accept(SetRoomConfigRsp rsp) throws Exception {
                                LogManager.d(TAG, "SetRoomConfig autoMic %s", rsp.toString());
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) throws Exception {
                                e.printStackTrace();
                                // Clearing the cache lets the next call with either value send
                                // again.
                                mAutoLinkMic = null;
                            }
                        }
                ));

    }

    public void setShowEmptySlotEnable(boolean enable) {

        // Same rule as the auto link-mic switch: null means not sent yet or failed, and repeating
        // the same value sends nothing.
        if (mShowEmptySlot != null && mShowEmptySlot == enable) {
            return;
        }
        mShowEmptySlot = enable;
        // Config type 2 carries the empty-slot switch as 1 or 0.
        addDisposable(RetrofitManager.getInstance().get(LiveInterService.class)
                .SetRoomConfig(
                        new SetRoomConfigReq(UdbUtil.createRequestUserId(),
                                mRoomId, 2, enable ? 1 : 0, ""))
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(
                        new Consumer<SetRoomConfigRsp>() {
                            @Override
                            public void accept(SetRoomConfigRsp rsp) throws Exception {
                                LogManager.d(TAG, "SetRoomConfig showEmptyMic %s", rsp.toString());

                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) throws Exception {
                                e.printStackTrace();
                                mShowEmptySlot = null;
                            }
                        }
                ));

    }

    /**
     * Config type 6 carries levelCode as given. There is no range check or caching, so every call
     * sends a request, and a failure is only printed.
     */
    public void setUpMicLimitLevel(int levelCode) {
        addDisposable(RetrofitManager.getInstance().get(LiveInterService.class)
                .SetRoomConfig(
                        new SetRoomConfigReq(UdbUtil.createRequestUserId(),
                                mRoomId, 6, levelCode, ""))
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(
                        new Consumer<SetRoomConfigRsp>() {
                            @Override
                            public void accept(SetRoomConfigRsp rsp) throws Exception {
                                LogManager.d(TAG, "setUpMicLimitLevel  %s", rsp.toString());
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) throws Exception {
                                e.printStackTrace();
                            }
                        }
                ));
    }

}
