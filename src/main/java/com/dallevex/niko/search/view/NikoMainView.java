/*
 * Extends the base fragment view with one callback that receives a list of search history beans to
 * refresh.
 */
package com.dallevex.niko.search.view;

import huya.com.libcommon.view.base.IBaseFragmentView;
import huya.com.libdatabase.bean.NikoSearchHistoryBean;

import java.util.List;

public interface NikoMainView extends IBaseFragmentView {
    void refreshHistory(List<NikoSearchHistoryBean> histories);
}
