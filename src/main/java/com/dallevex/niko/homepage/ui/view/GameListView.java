/*
 * View contract that receives either the loaded game category list or the failure code and
 * message.
 */
package com.dallevex.niko.homepage.ui.view;

import com.dallevex.niko.homepage.data.bean.GameCategoryBean;

import huya.com.libcommon.view.base.IBaseView;

import java.util.List;

public interface GameListView extends IBaseView {

    void showGameList(List<GameCategoryBean> gameList);

    void ShowLoadGameListFailed(int code, String message);
}
