/*
 * Drives the audio PK content view from AudioPkMgr. subscribe first registers an event listener
 * that forwards PK results to the view. It then follows the PK status stream, deciding per status
 * which of the PK plugin, its animation and the free-style plugin are shown. unsubscribe removes
 * the listener again. mAudioPkMgr is assigned only in initData, so audioPkStop and unsubscribe
 * expect subscribe to have run first.
 */
package com.dallevex.niko.audio_pk.presenter;

import com.duowan.Show.AudioPkStopRsp;
import com.duowan.Show.NoticeAudioPkResult;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.audio_pk.manager.AudioPkMgr;
import com.dallevex.niko.audio_pk.manager.PKStatus;
import com.dallevex.niko.audio_pk.manager.api.AudioPkApiHelper;
import com.dallevex.niko.audio_pk.manager.listener.BaseAudioPkEventImpl;
import com.dallevex.niko.audio_pk.view.INikoAudioPkContentView;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;

import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.utils.RxThreadComposeUtil;

import io.reactivex.functions.Consumer;

public class NikoAudioPkContentPresenter extends AbsBasePresenter<INikoAudioPkContentView> {

    private AudioPkMgr mAudioPkMgr;

    private BaseAudioPkEventImpl mBaseAudioPkEvent;
    private static final String TAG = NikoAudioPkContentPresenter.class.getName();
    private boolean isShowResult;
    private boolean isMeAnchor;
    private boolean isRequesting;

    public NikoAudioPkContentPresenter() {
    }

    private void initData() {
        // True when the room's anchor id equals the logged-in user's udb id.
        isMeAnchor = LivingRoomManager.getInstance().getAnchorId() == UserMgr.getInstance().getUserUdbId();

        // Only the result event and the team-info change are overridden. Results go straight to
        // the view, team-info changes are ignored, and every other event keeps the empty base
        // bodies.
        mBaseAudioPkEvent = new BaseAudioPkEventImpl() {
            @Override
            public void onAudioPkResultEvent(NoticeAudioPkResult rsp) {
                getView().onAudioPkResultEvent(rsp);
            }

            @Override
            public void onPkTeamInfoChange() {
            }
        };

        mAudioPkMgr = AudioPkMgr.getInstance();
        mAudioPkMgr.addAudioPkEventListener(mBaseAudioPkEvent);
    }

    @Override
    public void subscribe() {
        // Runs before the status subscription because the PK_ING branch reads mAudioPkMgr.
        initData();
        //PK状态改变
        addDisposable(
                AudioPkMgr.getInstance().getPKStatusSubject()
                        .compose(RxThreadComposeUtil.applySchedulers())
                        .subscribe(new Consumer<PKStatus>() {
                            @Override
                            public void accept(PKStatus pkStatus) throws Exception {
                                // PK_NONE and PK_END hide all three views; PK_INVITING shows only
                                // the free-style plugin.
                                switch (pkStatus) {
                                    case PK_NONE:
                                    case PK_END:
                                        getView().hideAudioPkPlugin();
                                        getView().hideAudioPkAnimation();
                                        getView().hideFreeStylePlugin();
                                        break;
                                    case PK_INVITING:
                                        getView().hideAudioPkPlugin();
                                        getView().hideAudioPkAnimation();
                                        getView().showFreeStylePlugin();
                                        break;
                                    case PK_ING:
                                        getView().showAudioPkPlugin(true);
                                        // The countdown animation needs room info with more than
                                        // 10 left. AudioPkRoomInfo maps any time under 10 to a
                                        // value still under 10 and leaves 10 unchanged, so those
                                        // rounds start without it.
                                        if (mAudioPkMgr.getPkRoomInfo() != null) {
                                            if (mAudioPkMgr.getPkRoomInfo().mPkTime > 10) {
                                                getView().showAudioPkAnimation();
                                            }
                                        }
                                        getView().hideFreeStylePlugin();
                                        break;
                                    // During punishment the plugin stays visible while the
                                    // animation is hidden.
                                    case PK_PUNISHMENT:
                                        getView().showAudioPkPlugin(true);
                                        getView().hideAudioPkAnimation();
                                        getView().hideFreeStylePlugin();
                                        break;
                                    // Any other status leaves the view unchanged.
                                    default:
                                        break;
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                // Stream errors are only logged; the view keeps whatever it last
                                // showed.
                                KLog.error(TAG, throwable);
                            }
                        })
        );
    }

    public void audioPkStop() {
        // Both callbacks ignore their argument, so neither success nor a ServerError changes the
        // view from here.
        mAudioPkMgr.audioPkStop(new Consumer<AudioPkStopRsp>() {
            @Override
            public void accept(AudioPkStopRsp rsp) throws Exception {
            }
        }, new Consumer<AudioPkApiHelper.ServerError>() {
            @Override
            public void accept(AudioPkApiHelper.ServerError throwable) throws Exception {
            }
        });
    }

    @Override
    public void unsubscribe() {
        // Removes the listener registered in initData; the status subscription was handed to
        // addDisposable and is not touched here.
        mAudioPkMgr.removeAudioPkEventListener(mBaseAudioPkEvent);
    }
}
