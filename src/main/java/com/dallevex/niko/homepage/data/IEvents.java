/*
 * Contract for loading the events list of a game type and for reserving or cancelling a
 * competition by live id, each result delivered to the given observer.
 */
package com.dallevex.niko.homepage.data;

import com.dallevex.niko.homepage.data.bean.EventsDataBean;
import com.dallevex.niko.usersystem.serviceapi.response.ReserveCompetitionResponse;

import huya.com.libcommon.subscriber.DefaultObservableSubscriber;

import io.reactivex.Observer;

public interface IEvents {
    void loadEventsData(String gameType, DefaultObservableSubscriber<EventsDataBean> listener);

    void reserveCompetition(long liveId, Observer<ReserveCompetitionResponse> observer);

    void cancelReserveCompetition(long liveId, Observer<ReserveCompetitionResponse> observer);
}
