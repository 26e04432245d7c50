/*
 * Renders the top-rank item of the explore list: the binder reports a fixed layout id, and each
 * bind passes the bean's mQueryTopNrRsp to the auto-switch container inside that layout.
 */
package com.dallevex.niko.firstpage.binder.explore;

import androidx.annotation.NonNull;

import com.dallevex.niko.R;
import com.dallevex.niko.firstpage.bean.NikoExploreTopRankBinderBean;
import com.dallevex.niko.im.adapter.binder.BaseItemViewBinder;

public class NikoExploreTopRankBinder extends BaseItemViewBinder<NikoExploreTopRankBinderBean> {
    public static int LAYOUT_ID = R.layout.layout_explore_item_top_rank;
    public static int MAX_PRE_INFLATE_NUM = 1;
    public NikoExploreTopRankBinder() {
        super(true);
    }

    @Override
    public int getItemViewLayoutId() {
        return LAYOUT_ID;
    }

    @Override
    protected void onBindView(@NonNull ViewHolder holder, NikoExploreTopRankBinderBean rankBinderBean, int position) {
        // The cast expects top_view_container to be a NikoExploreTopRankAutoSwitchLayout; any
        // other view type there fails with ClassCastException at bind time.
        NikoExploreTopRankAutoSwitchLayout top_view_container = (NikoExploreTopRankAutoSwitchLayout) holder.findView(R.id.top_view_container);
        top_view_container.bindView(rankBinderBean.mQueryTopNrRsp);
    }

}
