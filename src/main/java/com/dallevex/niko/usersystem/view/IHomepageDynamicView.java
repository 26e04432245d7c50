/*
 * Declares callbacks for a user's moment list: refreshed and appended pages, load-more failure,
 * image reload and the outcome of deleting a moment.
 */
package com.dallevex.niko.usersystem.view;

import com.duowan.Show.MomentInfoMore;

import huya.com.libcommon.view.base.IBaseFragmentView;

import java.util.List;

/**
 * 用户发布的动态view
 */
public interface IHomepageDynamicView extends IBaseFragmentView {


    /**
     * The three action codes are distinct ints, with follow at 0, message at 1 and option at 2.
     */
    public static final int ACTION_MESSAGE = 1;

    public static final int ACTION_FOLLOW = 0;
    public static final int ACTION_OPTION = 2;

    /**
     * 动态列表数据
     * @param data
     */
    void showRefreshData(final List<MomentInfoMore> data);

    /**
     * 加载更多数据
     * @param data
     */
    void showMoreData(final List<MomentInfoMore> data);

    /**
     * 加载失败
     */
    void showLoadMoreError();
    /**
     * 更新UI
     */
    void reloadImage();

    /**
     * 删除动态成功
     *
     * @param momentId 动态ID
     */
    void onDynamicRemoveSucceed(long momentId);

    /**
     * 删除动态失败
     *
     * @param msg
     */
    void onDynamicRemoveFailed(String msg);
}
