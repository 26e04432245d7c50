/*
 * View contract that receives either the watched game category list or the failure code and
 * message.
 */
package com.dallevex.niko.homepage.ui.view;

import com.dallevex.niko.homepage.data.bean.GameCategoryBean;

import huya.com.libcommon.view.base.IBaseView;

import java.util.List;

public interface NikoWatchHistoryView extends IBaseView {

    void showWatchList(List<GameCategoryBean> gameList);

    void loadWatchListFailed(int code, String message);
}
