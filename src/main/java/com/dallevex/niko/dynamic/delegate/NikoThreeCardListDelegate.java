/*
 * Shows a full-width, paged carousel of live rooms for wrappers of type 1 with non-null data. The
 * holder wires the click and scroll listeners into the widget and listens for page selection
 * through the widget's snap helper. Binding loads the room list into the widget and tags the item
 * view with the first card. Each later page change retags the item view with the selected card and
 * reports a resource statistic for it.
 */
package com.dallevex.niko.dynamic.delegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.duowan.Show.LiveRoomRsp;
import com.duowan.ark.util.FP;
import com.dallevex.niko.R;
import com.dallevex.niko.common.widget.adapterdelegate.AdapterDelegate;
import com.dallevex.niko.common.widget.adapterdelegate.DataWrapper;
import com.dallevex.niko.dynamic.view.custom_ui.NikoThreeCardListWidget;
import com.dallevex.niko.dynamic.view.custom_ui.bean.NikoThreeCardBean;

import huya.com.libcommon.widget.BaseBindViewHolder;

import java.util.ArrayList;
import java.util.List;

public class NikoThreeCardListDelegate extends AdapterDelegate<DataWrapper> {
    protected View mRootView;
    protected NikoThreeCardListWidget.OnItemClickListener mListener;

    /**
     * Passed unchanged to every holder created, which hands it on to the widget.
     */
    private RecyclerView.OnScrollListener mScrollListener;

    public NikoThreeCardListDelegate(NikoThreeCardListWidget.OnItemClickListener listener, RecyclerView.OnScrollListener scrollListener) {
        this.mListener = listener;
        mScrollListener = scrollListener;
    }

    @Override
    protected boolean isForViewType(DataWrapper dataWrapper, int position) {
        // Only the type and non-null data are checked, so the data must be a list of LiveRoomRsp
        // for the cast in onBindViewHolder to hold.
        if (dataWrapper.type != 1) {
            return false;
        }
        if (dataWrapper.data == null) {
            return false;
        }
        return true;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        mRootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.niko_item_three_card_list, parent, false);
        return new MyViewHolder(mRootView, mListener, mScrollListener);
    }

    @Override
    protected void onBindViewHolder(DataWrapper item, int holderPosition, RecyclerView.ViewHolder viewHolder, List<Object> payloads) {
        if (viewHolder instanceof MyViewHolder) {
            ((MyViewHolder) viewHolder).onBindView((ArrayList<LiveRoomRsp>) item.data);
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);

    }

    public class MyViewHolder extends BaseBindViewHolder {

        @BindView(R.id.three_card_list_view)
        public NikoThreeCardListWidget mThreeCardListView;

        MyViewHolder(View itemView, NikoThreeCardListWidget.OnItemClickListener listener, RecyclerView.OnScrollListener scrollListener) {
            super(itemView);
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) itemView.getLayoutParams();
            layoutParams.setFullSpan(true); //占用一行
            mThreeCardListView.setListener(listener);
            mThreeCardListView.setScrollListener(scrollListener);
            // Positions outside the widget's current item list are ignored, and so is every
            // position when the list is empty. With three cards, for example, position 3 is
            // dropped, while position 2 tags the item view with the last card and reports it under
            // "新首页/热门大图/".
            mThreeCardListView.getSnapHelper().setOnPageSelectListener(position -> {
                if(FP.empty(mThreeCardListView.getItemList()) || position >= mThreeCardListView.getItemList().size() || position < 0){
                    return;
                }
                NikoThreeCardBean bean = mThreeCardListView.getItemList().get(position);
                itemView.setTag(bean);
                NikoThreeCardBean.ResourceStatistic("新首页/热门大图/", bean,false);
            });
        }

        void onBindView(List<LiveRoomRsp> contentRsp) {
            // A null or empty list is logged and skipped, so the widget keeps its previous cards.
            if (contentRsp == null || contentRsp.size() == 0) {
                LogUtils.e(contentRsp);
                return;
            }
            mThreeCardListView.onBindView(contentRsp);
            // Reads the widget's item list right after binding, so this relies on the widget
            // producing at least one card from a non-empty room list.
            itemView.setTag(mThreeCardListView.getItemList().get(0));

        }
    }
}
