/*
 * Contract for the watch history store: record one room, load every entry through an observer, or
 * delete them all.
 */
package com.dallevex.niko.homepage.data;

import com.dallevex.niko.homepage.data.bean.RoomBean;

import huya.com.libdatabase.bean.WatchHistoryBean;

import io.reactivex.observers.DisposableObserver;

import java.util.List;

public interface WatchHistoryData {
    void recordWatchHistory(RoomBean data);
    DisposableObserver loadWatchHistory(DisposableObserver<List<WatchHistoryBean>> callback);
    void removeAllHistory();
}
