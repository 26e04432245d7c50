/*
 * View contract for a moment feed screen: a paged moment list, a hot-keyword header and a scroll
 * subject, plus callbacks for removal, scrolling, image reload and load-more errors.
 */
package com.dallevex.niko.dynamic.mvp;

import com.duowan.Show.MomentInfoMore;
import com.duowan.Show.MomentKeyword;
import com.dallevex.niko.explore.view.INikoFragmentView;
import com.dallevex.niko.explore.view.INikoHotTopView;

public interface IDynamicView extends INikoFragmentView<MomentInfoMore>, INikoHotTopView<MomentKeyword>, IScrollSubject {
    //explore item 点击关注、点击“...”、发消息操作
    int ACTION_FOLLOW = 0;
    int ACTION_MESSAGE = 1;
    int ACTION_OPTION = 2;

    /**
     * Feed kinds given to NikoDynamicPresenter; each picks the request that builds the list.
     */
    int TYPE_DISCOVERY = 0;
    int TYPE_PROFILE = 1;
    int TYPE_TOPIC = 2;

    void onDynamicRemoveSucceed(long dynamicId);

    void onDynamicRemoveFailed(String msg);

    void smoothScrollToTop();

    void reloadImage();

    void showLoadMoreError();
}
