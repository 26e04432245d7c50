/*
 * Callback for loading watch history, receiving either the list of history records or an error
 * message.
 */
package com.dallevex.niko.homepage.data.listener;

import huya.com.libdatabase.bean.WatchHistoryBean;

import java.util.List;

public interface WatchHistoryLoadListener {
    void onHistoryLoadSuccess(List<WatchHistoryBean> historyList);
    void onHistoryLoadFailed(String errorMsg);
}
