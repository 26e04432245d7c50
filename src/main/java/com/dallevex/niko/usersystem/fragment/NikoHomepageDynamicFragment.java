/*
 * Adapts the shared dynamic-feed fragment to a user homepage. newInstance packs the list type, the
 * anchor id and a flag into arguments under the keys "type", "id" and "refresh".
 * getNikoStateViewHelper supplies the loading, empty, error and no-network views with extra bottom
 * padding. Loading, paging and item handling are inherited from NikoDynamicFragment.
 */
package com.dallevex.niko.usersystem.fragment;

import android.os.Bundle;
import android.view.View;

import com.dallevex.niko.R;
import com.dallevex.niko.dynamic.NikoDynamicFragment;
import com.dallevex.niko.dynamic.delegate.BaseDynamicDelegate;
import com.dallevex.niko.dynamic.mvp.IDynamicView;

import huya.com.libcommon.loading.INikoStateViewHelper;
import huya.com.libcommon.loading.NikoStateViewHelper;
import huya.com.libcommon.widget.OnLoadMoreListener;
import huya.com.libcommon.widget.OnRefreshListener;

public class NikoHomepageDynamicFragment extends NikoDynamicFragment implements IDynamicView, OnRefreshListener,
        OnLoadMoreListener, BaseDynamicDelegate.OnItemClickListener {

    /**
     * isMyPage is stored under the "refresh" key.
     */
    public static NikoHomepageDynamicFragment newInstance(int type, long anchorId, boolean isMyPage) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putLong("id", anchorId);
        args.putBoolean("refresh", isMyPage);
        NikoHomepageDynamicFragment fragment = new NikoHomepageDynamicFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected INikoStateViewHelper getNikoStateViewHelper() {
        // The three retry layouts all use try_btn, the bottom padding is the dp200 dimension, and
        // the retry button appears only if isShowRetryButton() allows it.
        return new NikoStateViewHelper.Builder(getContext())
            .setContentObject(getLoadingTargetView())
            .setEmptyView(R.layout.common_loading_no_data_layout, R.id.tv_common_no_data, R.id.try_btn)
            .setErrorView(R.layout.common_loading_exception, R.id.tv_common_exception, R.id.try_btn)
            .setNetWorkErrorView(R.layout.common_loading_no_network, R.id.tv_no_wifi, R.id.try_btn)
            .setLoadingView(R.layout.common_loading_layout, R.id.loading_text)
            .setIsShowRetryButton(isShowRetryButton())
            .setPaddingBottom(getContext().getResources().getDimensionPixelOffset(R.dimen.dp200))
            .setOnRefreshListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    // The state comes from the clicked view's tag, which must be an
                    // INikoStateViewHelper.State or the cast throws.
                    onRefreshClick((INikoStateViewHelper.State) v.getTag());
                }
            })
            .build();
    }


    /**
     * Adds nothing beyond the parent's setup.
     */
    @Override protected void initViewsAndEvents() {
        super.initViewsAndEvents();

    }
}
