/*
 * Serializable page of WatchHistoryBean records plus a flag telling whether this page is the last
 * one. Both fields are package-private, so code in the same package can read or write them without
 * the accessors.
 */
package com.dallevex.niko.homepage.data.bean;

import huya.com.libdatabase.bean.WatchHistoryBean;

import java.io.Serializable;
import java.util.List;

/**
 * 历史记录列表
 */

public class HistoryListBean implements Serializable {

    private static final long serialVersionUID = -8782623977911953485L;

    List<WatchHistoryBean> historyList;

    boolean isLastPage;

    public List<WatchHistoryBean> getHistoryList() {
        return historyList;
    }

    public void setHistoryList(List<WatchHistoryBean> historyList) {
        this.historyList = historyList;
    }

    public boolean isLastPage() {
        return isLastPage;
    }

    public void setLastPage(boolean lastPage) {
        isLastPage = lastPage;
    }
}
