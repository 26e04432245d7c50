/*
 * List item of view type 1 that holds one stored search-history database record, given to it by
 * the constructor.
 */
package com.dallevex.niko.search.niko.item_bean;

import com.dallevex.niko.search.niko.adapter.NikoAbsItem;

import huya.com.libdatabase.bean.NikoSearchHistoryBean;

public class NikoItemInfoHistory extends NikoAbsItem {
    public static final int TYPE = 1;

    public NikoSearchHistoryBean mHistoryBean;

    public NikoItemInfoHistory(NikoSearchHistoryBean bean) {
        super(TYPE);
        mHistoryBean = bean;
    }
}
