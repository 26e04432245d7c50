/*
 * Implements IEvents over Retrofit. Each call builds a request object and AES-encodes its
 * toString() with the key HttpCommon returns for that request's key type. It then sends the
 * ciphertext together with the key type and subscribes the caller's observer after
 * RxThreadComposeUtil.applySchedulers. The event-list call also carries region, app language id
 * and final language from UserRegionLanguageMgr.
 */
package com.dallevex.niko.homepage.data;

import com.dallevex.niko.base.utils.AESUtil;
import com.dallevex.niko.homepage.data.bean.EventsDataBean;
import com.dallevex.niko.homepage.data.request.EventsRequest;
import com.dallevex.niko.homepage.data.server.EventsListService;
import com.dallevex.niko.usersystem.UserRegionLanguageMgr;
import com.dallevex.niko.usersystem.serviceapi.api.CompetitionService;
import com.dallevex.niko.usersystem.serviceapi.request.ReserveCompetitionRequest;
import com.dallevex.niko.usersystem.serviceapi.response.ReserveCompetitionResponse;

import huya.com.libcommon.http.HttpCommon;
import huya.com.libcommon.http.manager.RetrofitManager;
import huya.com.libcommon.subscriber.DefaultObservableSubscriber;
import huya.com.libcommon.utils.RxThreadComposeUtil;

import io.reactivex.Observer;

public class EventsDataHelper implements IEvents {

    /**
     * RetrofitManager is asked for the service on every call instead of the service being kept in
     * a field.
     */
    private EventsListService api() {
        return RetrofitManager.getInstance().get(EventsListService.class);
    }

    private CompetitionService competitionApi() {
        return RetrofitManager.getInstance().get(CompetitionService.class);

    }

    @Override
    public void loadEventsData(String gameType, DefaultObservableSubscriber<EventsDataBean> subscriber) {
        EventsRequest eventsRequest = new EventsRequest();

        String regionCode = UserRegionLanguageMgr.getRegionCode();
        String appLanguageId = UserRegionLanguageMgr.getAppLanguageId();
        String appLanugage = UserRegionLanguageMgr.getFinalLan();

        eventsRequest.setGameType(gameType);
        // gameType must be set before toString() is taken, because the encoded text is the body
        // that gets sent.
        String content = AESUtil.encode(HttpCommon.getKey(eventsRequest.getKeyType()), eventsRequest.toString());
        api().loadEventList(regionCode, appLanguageId, appLanugage, content, eventsRequest.getKeyType())
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(subscriber);
    }

    /**
     * Reserve and cancel build the same encoded body from liveId; they differ only in the
     * CompetitionService endpoint they call.
     */
    @Override
    public void reserveCompetition(long liveId, Observer<ReserveCompetitionResponse> observer) {
        ReserveCompetitionRequest reserveCompetitionRequest = new ReserveCompetitionRequest(liveId);
        String content = AESUtil.encode(HttpCommon.getKey(reserveCompetitionRequest.getKeyType()), reserveCompetitionRequest.toString());
        competitionApi().reserveCompetition(content, reserveCompetitionRequest.getKeyType())
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(observer);
    }

    @Override
    public void cancelReserveCompetition(long liveId, Observer<ReserveCompetitionResponse> observer) {
        ReserveCompetitionRequest reserveCompetitionRequest = new ReserveCompetitionRequest(liveId);
        String content = AESUtil.encode(HttpCommon.getKey(reserveCompetitionRequest.getKeyType()), reserveCompetitionRequest.toString());
        competitionApi().cancelReserveCompetition(content, reserveCompetitionRequest.getKeyType())
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(observer);
    }
}
