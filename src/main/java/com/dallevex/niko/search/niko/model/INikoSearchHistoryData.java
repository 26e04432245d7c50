/*
 * Contract for storing search keywords, loading the stored history into a subscriber, and deleting
 * every history entry.
 */
package com.dallevex.niko.search.niko.model;

import huya.com.libcommon.subscriber.DefaultObservableSubscriber;
import huya.com.libdatabase.bean.NikoSearchHistoryBean;

import java.util.List;

public interface INikoSearchHistoryData {
    void saveHistory(String word);

    void loadHistoryFormDb(DefaultObservableSubscriber<List<NikoSearchHistoryBean>> subscriber);

    void clearAllHistory();
}
