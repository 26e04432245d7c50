/*
 * Carries out a room manager's actions on a user. kickUser, banSpeak and releaseSpeak each call
 * LivingRoomModelImpl with the target's lUdbUserId and the room id and get the outcome through a
 * DefaultObservableSubscriber listener. Each outcome is posted on the event bus as a
 * LivingRoomManageResultEvent that holds an action code (1 kick, 2 ban, 3 release), SUCCESS or
 * FAILED, and the target bean. reportEvent then sends the outcome to NikoTrackerManager. Kick
 * success, ban success and kick error 620 also show a long toast naming the user.
 * checkUserMessageState only passes the model's Observable through.
 */
package com.dallevex.niko.livingroom.presenter.impl;

import com.duowan.Nimo.ForbidUserMessageRsp;
import com.duowan.Show.CheckUserMessageStateRsp;
import com.duowan.Show.UserDataRsp;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.livingroom.event.LivingRoomManageResultEvent;
import com.dallevex.niko.livingroom.model.ILivingRoomModel;
import com.dallevex.niko.livingroom.model.impl.LivingRoomModelImpl;
import com.dallevex.niko.livingroom.view.INikoRoomManageView;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.http.base.response.TafNoReturnRsp;
import huya.com.libcommon.log.LogManager;
import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.subscriber.BaseObservableListener;
import huya.com.libcommon.subscriber.DefaultObservableSubscriber;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class NikoRoomManagePresenter extends AbsBasePresenter<INikoRoomManageView>{
    /**
     * Used only by the KLog debug lines. The LogManager lines use the class's simple name instead.
     */
    private static String TAG = "NikoRoomManagePresenter";
    /**
     * A single model instance, created in the constructor, serves all four requests.
     */
    private ILivingRoomModel mRoomManageModelImpl;

    public NikoRoomManagePresenter(){
        mRoomManageModelImpl = new LivingRoomModelImpl();
    }

    public void kickUser(final UserDataRsp bean, long roomId) {
        KLog.debug(TAG, "kick->" + bean.toString());
        // The nickname goes to the model along with the user id. The ban and release calls send
        // only the id.
        mRoomManageModelImpl.kickUser(bean.lUdbUserId, bean.sNickName, roomId, new DefaultObservableSubscriber<TafNoReturnRsp>(new BaseObservableListener<TafNoReturnRsp>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onNext(TafNoReturnRsp serverResponseObject) {
                // On success the server reply is attached to the event so that bus subscribers can
                // read it. The toast puts the target's nickname into the kick message.
                LivingRoomManageResultEvent resultEvent = new LivingRoomManageResultEvent(1, LivingRoomManageResultEvent.SUCCESS, bean);
                resultEvent.serverResponseObject = serverResponseObject;
                EventBusManager.post(resultEvent);
                ToastUtil.showLong(String.format(ResourceUtils.getString(R.string.living_room_data_card_broastcast_kick), bean.sNickName));
                LogManager.i(NikoRoomManagePresenter.class.getSimpleName(), "kickUser onNext forbidUserMessageRsp=" + serverResponseObject);
                reportEvent(EventEnum.EVENT_USERDATA_ADMINISTER_SHOTOFF, true, 0);
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(int errorType, String errorMessage) {
                KLog.debug(NikoRoomManagePresenter.class.getSimpleName(), "errorType=" + errorType);
                // Failures post the same event class with FAILED plus the error code and message,
                // so subscribers handle both outcomes from one event type.
                LivingRoomManageResultEvent resultEvent = new LivingRoomManageResultEvent(1, LivingRoomManageResultEvent.FAILED, bean);
                resultEvent.errorType = errorType;
                resultEvent.errorMessage = errorMessage;
                EventBusManager.post(resultEvent);
                // 620: the user is not in the room
                if (errorType == 620) {
                    ToastUtil.showLong(String.format(ResourceUtils.getString(R.string.living_room_data_card_no_in_room), bean.sNickName));
                }
                LogManager.i(NikoRoomManagePresenter.class.getSimpleName(), "kickUser onNext errorMessage=" + errorMessage + "  errorType" + errorType);
                reportEvent(EventEnum.EVENT_USERDATA_ADMINISTER_SHOTOFF, false, errorType);
            }
        }));
    }

    /**
     * Same flow as kickUser with action code 2, and forbidDuration is passed to the model
     * unchanged. Success posts the event and shows the ban toast. Failure posts the event and
     * reports the code, with no toast for any error code.
     */
    public void banSpeak(final UserDataRsp data, long roomId, long forbidDuration){
        KLog.debug(TAG, "banSpeak->" + data.toString());
        mRoomManageModelImpl.forbidUserMessage(data.lUdbUserId, roomId, forbidDuration, new DefaultObservableSubscriber<ForbidUserMessageRsp>(new BaseObservableListener<ForbidUserMessageRsp>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onNext(ForbidUserMessageRsp serverResponseObject) {
                LivingRoomManageResultEvent resultEvent = new LivingRoomManageResultEvent(2, LivingRoomManageResultEvent.SUCCESS, data);
                resultEvent.serverResponseObject = serverResponseObject;
                EventBusManager.post(resultEvent);
                ToastUtil.showLong(String.format(ResourceUtils.getString(R.string.living_room_data_card_ban_speak_broastcast2), data.sNickName));
                LogManager.i(NikoRoomManagePresenter.class.getSimpleName(), "forbidUserMessage onNext forbidUserMessageRsp=" + serverResponseObject);
                reportEvent(EventEnum.EVENT_USERDATA_ADMINISTER_SHUTUP, true, 0);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(int errorType, String errorMessage) {
                LivingRoomManageResultEvent resultEvent = new LivingRoomManageResultEvent(2, LivingRoomManageResultEvent.FAILED, data);
                resultEvent.errorType = errorType;
                resultEvent.errorMessage = errorMessage;
                EventBusManager.post(resultEvent);
                LogManager.i(NikoRoomManagePresenter.class.getSimpleName(), "forbidUserMessage onNext errorMessage=" + errorMessage);
                reportEvent(EventEnum.EVENT_USERDATA_ADMINISTER_SHUTUP, false, errorType);
            }
        }));
    }

    /**
     * Lifts the ban with action code 3. Neither outcome shows a toast; each posts the event,
     * writes a log line and sends the tracker report.
     */
    public void releaseSpeak(final UserDataRsp bean, long roomId){
        mRoomManageModelImpl.lifBanUserMessage(bean.lUdbUserId, roomId, new DefaultObservableSubscriber<ForbidUserMessageRsp>(new BaseObservableListener<ForbidUserMessageRsp>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onNext(ForbidUserMessageRsp serverResponseObject) {
                LivingRoomManageResultEvent resultEvent = new LivingRoomManageResultEvent(3, LivingRoomManageResultEvent.SUCCESS, bean);
                resultEvent.serverResponseObject = serverResponseObject;
                EventBusManager.post(resultEvent);
                LogManager.i(NikoRoomManagePresenter.class.getSimpleName(), "releaseSpeak onNext forbidUserMessageRsp=" + serverResponseObject);
                reportEvent(EventEnum.EVENT_USERDATA_ADMINISTER_REMOVEBANNED, true, 0);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(int errorType, String errorMessage) {
                LivingRoomManageResultEvent resultEvent = new LivingRoomManageResultEvent(3, LivingRoomManageResultEvent.FAILED, bean);
                resultEvent.errorType = errorType;
                resultEvent.errorMessage = errorMessage;
                EventBusManager.post(resultEvent);
                LogManager.i(NikoRoomManagePresenter.class.getSimpleName(), "releaseSpeak onError errorMessage=" + errorMessage + " errorType=" + errorType);
                reportEvent(EventEnum.EVENT_USERDATA_ADMINISTER_REMOVEBANNED, false, 0);
            }
        }));
    }

    /**
     * Returns the model's Observable without subscribing to it or adding it to this presenter's
     * disposables. The caller owns the subscription and its lifetime.
     */
    public Observable<CheckUserMessageStateRsp> checkUserMessageState(UserDataRsp rsp, long channelId){
        return mRoomManageModelImpl.checkUserMessageState(rsp.lUdbUserId, channelId);
    }

    /**
     * Reports under the key "result" with the value "success", or "fail[code]" on failure. For
     * example, a kick rejected with 620 is sent as fail[620], and a code of 0 is sent as fail[0].
     */
    private void reportEvent(EventEnum eventEnum, boolean isSuccess, int errorType) {
        if(isSuccess){
            NikoTrackerManager.getInstance().onEvent(eventEnum, "result", "success");
        }else{
            NikoTrackerManager.getInstance().onEvent(eventEnum, "result", "fail[" + errorType + "]");
        }
    }
}
