/*
 * Drives ICompetitionView from an ICompetitionModel. It loads match schedules by date, by
 * scrolling and by refresh, and it reserves or cancels the reservation of a single schedule. Each
 * method reads the current view, does nothing if it is null, builds a request, and passes the
 * view's getRxActivityLifeManager with a DefaultObservableSubscriber wrapping a listener. The
 * three list loads clear the empty state on each response, report onGetDataFail on error, and on
 * completion close the refresh header and hide the loader. Reserve and cancel tell the view and
 * post a ReserveCompetitionEvent through EventBusManager.
 */
package com.dallevex.niko.usersystem.presenter.impl;

import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.common.event.ReserveCompetitionEvent;
import com.dallevex.niko.common.widget.CommonLoaderMoreView;
import com.dallevex.niko.usersystem.model.udp.ICompetitionModel;
import com.dallevex.niko.usersystem.model.udp.impl.CompetitionModelImpl;
import com.dallevex.niko.usersystem.presenter.AbsCompetitionPresenter;
import com.dallevex.niko.usersystem.serviceapi.request.CompetitionDateRequest;
import com.dallevex.niko.usersystem.serviceapi.request.CompetitionRefreshRequest;
import com.dallevex.niko.usersystem.serviceapi.request.CompetitionScrollRequest;
import com.dallevex.niko.usersystem.serviceapi.request.ReserveCompetitionRequest;
import com.dallevex.niko.usersystem.serviceapi.response.CompetitionListResponse;
import com.dallevex.niko.usersystem.serviceapi.response.ReserveCompetitionResponse;
import com.dallevex.niko.usersystem.view.ICompetitionView;

import huya.com.libcommon.log.LogManager;
import huya.com.libcommon.subscriber.DefaultObservableSubscriber;
import huya.com.libcommon.subscriber.SubscriberObservableListener;

public class CompetitionPresenterImpl extends AbsCompetitionPresenter {
    /**
     * Used only in the date load's log calls.
     */
    private final static String TAG = "CompetitionPresenterImpl";
    /**
     * Passed as the last argument of each of the three list requests, so every list query carries
     * the same value, 100.
     */
    private final static int PAGE_SUM_NUM = 100;
    private ICompetitionModel model;

    public CompetitionPresenterImpl() {
        model = new CompetitionModelImpl();
    }

    /**
     * The date load writes a log line at each callback stage. It uses onGetCompetitionSuccess,
     * which, unlike the scroll load, passes no dateFlag.
     */
    @Override
    public void getCompetitionsByDate(long time) {
        ICompetitionView competitionView = getView();
        if (competitionView != null) {
            model.getCompetitionsByDate(competitionView.getRxActivityLifeManager(), new CompetitionDateRequest(time, PAGE_SUM_NUM),new DefaultObservableSubscriber<>(new SubscriberObservableListener<CompetitionListResponse>() {
                @Override
                public void onStart() {
                    LogManager.d(TAG, "onStart");
                }

                @Override
                public void onNext(CompetitionListResponse response) {
                    LogManager.d(TAG, "onNext");
                    competitionView.hideEmpty();
                    // A null response.data shows the no-data state, like an empty list.
                    if (response.data != null && response.data.scheduleList != null && response.data.scheduleList.size() != 0)
                        competitionView.onGetCompetitionSuccess(response.data.scheduleList, response.data.canScrollDown, response.data.canScrollUp);
                    else
                        competitionView.onNoData();
                }

                @Override
                public void onError(int code, String errorMessage) {
                    LogManager.d(TAG, "onError");
                    competitionView.onGetDataFail();
                }

                @Override
                public void onComplete() {
                    LogManager.d(TAG, "onComplete");
                    competitionView.onRefreshHeaderStatus(false);
                    competitionView.onSetLoaderStatus(CommonLoaderMoreView.Status.GONE);
                }
            }));
        }
    }

    /**
     * The dateFlag goes into the request and is also handed back to onLoadMoreCompetitionSuccess,
     * so the view gets it with the matching result.
     */
    @Override
    public void getCompetitionsByScroll(long scheduleTime, int dateFlag) {
        ICompetitionView competitionView = getView();
        if (competitionView != null) {
            model.getCompetitionsByScroll(competitionView.getRxActivityLifeManager(), new CompetitionScrollRequest(scheduleTime, dateFlag, PAGE_SUM_NUM), new DefaultObservableSubscriber<>(new SubscriberObservableListener<CompetitionListResponse>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onNext(CompetitionListResponse response) {
                    competitionView.hideEmpty();
                    // A null or empty result calls nothing further here. The view only has its
                    // empty state cleared, and later the header and loader reset in onComplete.
                    if (response.data != null && response.data.scheduleList != null && response.data.scheduleList.size() != 0)
                        competitionView.onLoadMoreCompetitionSuccess(response.data.scheduleList, dateFlag, response.data.canScrollDown, response.data.canScrollUp);
                }

                @Override
                public void onError(int code, String errorMessage) {
                    competitionView.onGetDataFail();
                }

                @Override
                public void onComplete() {
                    competitionView.onRefreshHeaderStatus(false);
                    competitionView.onSetLoaderStatus(CommonLoaderMoreView.Status.GONE);
                }
            }));
        }
    }

    /**
     * Unlike the date load, refresh calls onRefreshSuccess with whatever list the response has.
     */
    @Override
    public void getCompetitionsByRefresh(long time) {
        ICompetitionView competitionView = getView();
        if (competitionView != null) {
            model.getCompetitionsByRefresh(competitionView.getRxActivityLifeManager(), new CompetitionRefreshRequest(time, PAGE_SUM_NUM), new DefaultObservableSubscriber<>(new SubscriberObservableListener<CompetitionListResponse>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onNext(CompetitionListResponse response) {
                    competitionView.hideEmpty();
                    // Refresh hands over the list even when it is null or empty, and the view must
                    // cope with that. A null response.data shows the no-data state.
                    if (response.data != null)
                        competitionView.onRefreshSuccess(response.data.scheduleList, response.data.canScrollDown, response.data.canScrollUp);
                    else
                        competitionView.onNoData();
                }

                @Override
                public void onError(int code, String errorMessage) {
                    competitionView.onGetDataFail();
                }

                @Override
                public void onComplete() {
                    competitionView.onRefreshHeaderStatus(false);
                    competitionView.onSetLoaderStatus(CommonLoaderMoreView.Status.GONE);
                }
            }));
        }
    }

    /**
     * Success is judged only by non-null response.data, not by response.code. The code is carried
     * inside the posted event instead. Errors and completion are not handled.
     */
    @Override
    public void reserveCompetition(long scheduleId) {
        ICompetitionView competitionView = getView();
        if (competitionView != null) {
            model.reserveCompetition(competitionView.getRxActivityLifeManager(), new ReserveCompetitionRequest(scheduleId), new DefaultObservableSubscriber<>(new SubscriberObservableListener<ReserveCompetitionResponse>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onNext(ReserveCompetitionResponse response) {
                    // The view is updated first, and then the event with response.code and the
                    // data goes to any subscriber of ReserveCompetitionEvent.
                    if (response.data != null) {
                        competitionView.onReserveSuccess(response.data.scheduleId, response.data.scheduleStatus);
                        EventBusManager.post(new ReserveCompetitionEvent(response.code, response.data));
                    }
                }

                @Override
                public void onError(int code, String errorMessage) {

                }

                @Override
                public void onComplete() {

                }
            }));
        }
    }

    /**
     * Cancelling uses the same ReserveCompetitionRequest type and posts the same
     * ReserveCompetitionEvent type as reserving. Only the model call and the view callback differ.
     * A null response.data and all errors are ignored.
     */
    @Override
    public void cancelReserveCompetition(long scheduleId) {
        ICompetitionView competitionView = getView();
        if (competitionView != null) {
            model.cancelReserveCompetition(competitionView.getRxActivityLifeManager(), new ReserveCompetitionRequest(scheduleId), new DefaultObservableSubscriber<>(new SubscriberObservableListener<ReserveCompetitionResponse>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onNext(ReserveCompetitionResponse response) {
                    if (response.data != null) {
                        competitionView.onCancelReserveSuccess(response.data.scheduleId, response.data.scheduleStatus);
                        EventBusManager.post(new ReserveCompetitionEvent(response.code, response.data));
                    }
                }

                @Override
                public void onError(int code, String errorMessage) {

                }

                @Override
                public void onComplete() {

                }
            }));
        }
    }
}
