/*
 * Callback contract that receives a page of topic keywords, flagged as empty and as refresh or
 * append, or a load-more error message.
 */
package com.dallevex.niko.dynamic.view;

import com.duowan.Show.MomentKeyword;

import huya.com.libcommon.view.base.IBaseView;

import java.util.ArrayList;

public interface IDynamicTopicView extends IBaseView {
    void setupList(ArrayList<MomentKeyword> data, boolean isEmpty, boolean isRefresh);

    void showLoadMoreError(String msg);
}
