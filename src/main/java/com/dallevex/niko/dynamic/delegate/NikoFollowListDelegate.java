/*
 * Renders items of wrapper type 2 as one full-width row whose NikoFollowListWidget shows a list
 * built from LiveRoomRsp entries, one NikoFollowUserBean per entry. The item click listener, the
 * scroll listener and the resource stat tag are handed to the widget when each holder is created.
 * Binding only supplies the data.
 */
package com.dallevex.niko.dynamic.delegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.duowan.Show.LiveRoomRsp;
import com.dallevex.niko.R;
import com.dallevex.niko.common.widget.adapterdelegate.AdapterDelegate;
import com.dallevex.niko.common.widget.adapterdelegate.DataWrapper;
import com.dallevex.niko.dynamic.view.custom_ui.NikoFollowListWidget;
import com.dallevex.niko.dynamic.view.custom_ui.bean.NikoFollowUserBean;

import huya.com.libcommon.widget.BaseBindViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注
 */
public class NikoFollowListDelegate extends AdapterDelegate<DataWrapper> {

    protected View mRootView;
    protected NikoFollowListWidget.OnItemClickListener mListener;
    private RecyclerView.OnScrollListener mScrollListener;
    /**
     * Read by each holder's constructor, so setResourceStatTag must run before the adapter creates
     * view holders; holders made earlier keep the old value, null if it was never set.
     */
    private String mResourceStatTag;


    public NikoFollowListDelegate(NikoFollowListWidget.OnItemClickListener listener, RecyclerView.OnScrollListener scrollListener) {
        this.mListener = listener;
        this.mScrollListener = scrollListener;
    }


    @Override
    protected boolean isForViewType(DataWrapper data, int position) {
        // Only the wrapper type is checked; onBindViewHolder casts the holder and data without
        // further tests.
        return data.type == 2;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        mRootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.niko_item_follow_list, parent, false);

        return new MyViewHolder(mRootView, mListener, mScrollListener);
    }

    @Override
    protected void onBindViewHolder(DataWrapper data, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        myViewHolder.onBindView((ArrayList<LiveRoomRsp>) data.data);
    }

    public void setResourceStatTag(String resourceStatTag) {
        this.mResourceStatTag = resourceStatTag;
    }

    public class MyViewHolder extends BaseBindViewHolder {

        @BindView(R.id.follow_list_view)
        public NikoFollowListWidget mFollowListView;


        /**
         * The widget is dereferenced right after super(view), which must therefore have bound
         * mFollowListView.
         */
        MyViewHolder(View view, NikoFollowListWidget.OnItemClickListener listener, RecyclerView.OnScrollListener scrollListener) {
            super(view);

            StaggeredGridLayoutManager.LayoutParams layoutParams =
                    (StaggeredGridLayoutManager.LayoutParams) mFollowListView.getLayoutParams();
            // Full span stretches the row across every column of the staggered grid.
            layoutParams.setFullSpan(true);
            mFollowListView.setListener(listener);
            mFollowListView.setScrollListener(scrollListener);
            mFollowListView.setResourceStat(mResourceStatTag);
        }

        void onBindView(List<LiveRoomRsp> datas) {
            // A null or empty list only logs, leaving the widget showing its previous data.
            if (datas == null || datas.size() == 0) {
                LogUtils.e(datas);
                return;
            }

            // Entries keep the input order, one per LiveRoomRsp.
            ArrayList<NikoFollowUserBean> followUserBeans = new ArrayList<>();
            for (LiveRoomRsp bean : datas) {
                followUserBeans.add(new NikoFollowUserBean(bean));
            }
            mFollowListView.onBindView(followUserBeans);
        }

    }
}
