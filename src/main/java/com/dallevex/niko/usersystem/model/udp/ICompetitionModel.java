/*
 * Declares the competition data source. It can load a competition list in three ways (by date, by
 * scroll and by refresh), reserve a competition, or cancel a reservation. Every method takes a
 * lifecycle manager, a request and a subscriber, returns nothing, and delivers its result only
 * through the subscriber.
 */
package com.dallevex.niko.usersystem.model.udp;

import com.dallevex.niko.base.view.manager.rxmanager.RxActivityLifeManager;
import com.dallevex.niko.usersystem.serviceapi.request.CompetitionDateRequest;
import com.dallevex.niko.usersystem.serviceapi.request.CompetitionRefreshRequest;
import com.dallevex.niko.usersystem.serviceapi.request.CompetitionScrollRequest;
import com.dallevex.niko.usersystem.serviceapi.request.ReserveCompetitionRequest;
import com.dallevex.niko.usersystem.serviceapi.response.CompetitionListResponse;
import com.dallevex.niko.usersystem.serviceapi.response.ReserveCompetitionResponse;

import huya.com.libcommon.subscriber.DefaultObservableSubscriber;

public interface ICompetitionModel {
    /**
     * Date, scroll and refresh loads all yield a CompetitionListResponse, so only the request type
     * tells them apart.
     */
    void getCompetitionsByDate(RxActivityLifeManager mRxManager, CompetitionDateRequest request, DefaultObservableSubscriber<CompetitionListResponse> subscriber);

    void getCompetitionsByScroll(RxActivityLifeManager mRxManager, CompetitionScrollRequest request, DefaultObservableSubscriber<CompetitionListResponse> subscriber);

    void getCompetitionsByRefresh(RxActivityLifeManager mRxManager, CompetitionRefreshRequest request, DefaultObservableSubscriber<CompetitionListResponse> subscriber);

    /**
     * Reserve and cancel take the same ReserveCompetitionRequest type, so the method called, not
     * the request, decides the action.
     */
    void reserveCompetition(RxActivityLifeManager mRxManager, ReserveCompetitionRequest request, DefaultObservableSubscriber<ReserveCompetitionResponse> subscriber);

    void cancelReserveCompetition(RxActivityLifeManager mRxManager, ReserveCompetitionRequest request, DefaultObservableSubscriber<ReserveCompetitionResponse> subscriber);
}
