/*
 * Serializable wrapper around one list of GameCategoryBean entries; the list reference is stored
 * and returned unchanged, so it stays null until set.
 */
package com.dallevex.niko.homepage.data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 游戏分类列表
 */

public class GameCategoryListBean implements Serializable {

    private static final long serialVersionUID = -5377707206308964022L;

    private List<GameCategoryBean> gameDetailList;

    public List<GameCategoryBean> getGameDetailList() {
        return gameDetailList;
    }

    public void setGameDetailList(List<GameCategoryBean> gameDetailList) {
        this.gameDetailList = gameDetailList;
    }
}
