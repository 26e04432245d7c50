package com.dallevex.niko.usersystem.view;

import com.dallevex.niko.common.widget.CommonLoaderMoreView;
import com.dallevex.niko.livingroom.bean.FollowResult;
import com.dallevex.niko.usersystem.bean.AnchorInfoBean;
import com.dallevex.niko.usersystem.bean.RecommendAnchorDataBean;

import huya.com.libcommon.view.base.IBaseFragmentView;

import java.util.List;

/**
 *<b>关注列表页面的View接口</b>
 */
public interface IFollowListView extends IBaseFragmentView {

    /**
     * 获取推荐主播列表成功
     * @param data 主播数据列表
     */
    void onGetRecommendAnchorListSuccess(List<RecommendAnchorDataBean> data);

    /**
     * 刷新关注列表成功
     * @param total 总记录数
     * @param currentPage 当前页面
     * @param pageSize    分页的size
     * @param data 关注主播数据列表
     */
    void onRefreshFollowListSuccess(int total, int currentPage, int pageSize, List<AnchorInfoBean> data);

    /**
     *  加载更多后关注列表数据
     * @param data 主播数据列表
     */
    void onLoadMoreFollowListSuccess(List<AnchorInfoBean> data);

    /**
     * 从网络加载数据时，显示头部刷新表
     */
    void showRefreshHeader();

    /**
     * 从 网络加载数据后，隐藏头部刷新表
     */
    void hideRefreshHeader();

    /**
     * 设置底部加载状态
     *
     * @param loadStatus loadingOver:加载完成, loading: 正在加载, isEmpty:加载列表为空
     */
    void setLoadMoreStatus(CommonLoaderMoreView.Status loadStatus);

    /**
     * 关注请求反馈回来
     * @param followResult 关注结果
     */
    void onDoFollowFinish(FollowResult followResult);

    /**
     * 取消关注请求反馈回来
     * @param followResult 取消关注结果
     */
    void onDoUnFollowFinish(FollowResult followResult);

}
