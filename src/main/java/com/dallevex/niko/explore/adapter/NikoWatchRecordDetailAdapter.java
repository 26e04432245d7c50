/*
 * Adapter for the watch-record detail list. It holds DataWrapper items and routes creation,
 * binding and type lookup to an AdapterDelegatesManager with four delegates: title, on-live,
 * off-live and no-data rows. Delegates reach the inflater and OnItemClickListener through this
 * adapter's getters. When attached to a RecyclerView, it adds an item decoration that lays on-live
 * cells out in two columns, reading positions through the RecyclerView's adapter cast to
 * SnapPlayAdapter.
 */
package com.dallevex.niko.explore.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dallevex.niko.base.utils.DensityUtil;
import com.dallevex.niko.common.widget.adapterdelegate.AdapterDelegatesManager;
import com.dallevex.niko.common.widget.adapterdelegate.DataWrapper;
import com.dallevex.niko.explore.adapter.delegate.WatchRecordNoDataDelegate;
import com.dallevex.niko.explore.adapter.delegate.WatchRecordOffLiveDelegate;
import com.dallevex.niko.explore.adapter.delegate.WatchRecordOnLiveDelegate;
import com.dallevex.niko.explore.adapter.delegate.WatchRecordTitleDelegate;

import huya.com.libcommon.widget.SnapPlayAdapter;

import java.util.ArrayList;
import java.util.List;

public class NikoWatchRecordDetailAdapter extends RecyclerView.Adapter {


    public static final int VIEW_TYPE_TITLE = 0x1FFFFFFF;//标题
    /**
     * CustomItemDecoration adds spacing only to rows of this type.
     */
    public static final int VIEW_TYPE_ON_LIVE_ITEM = 0x00000002;//正在直播的
    public static final int VIEW_TYPE_OFF_LIVE_ITEM = 0x20000000;//未直播的
    public static final int VIEW_TYPE_LIVE_NO_DATA_ITEM = 0x20000001;//没有数据
    private LayoutInflater mInflater;
    private List<DataWrapper> mDataList;
    private AdapterDelegatesManager<List<DataWrapper>> mDelegatesManager;
    private OnItemClickListener mItemClickListener;

    public interface OnItemClickListener {
        void onAvatarClick(View view);

        void onLiveItemClick(View view);
    }

    public NikoWatchRecordDetailAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        mDelegatesManager = new AdapterDelegatesManager<>();
        mDelegatesManager.addDelegate(VIEW_TYPE_TITLE, new WatchRecordTitleDelegate(this))
                .addDelegate(VIEW_TYPE_ON_LIVE_ITEM, new WatchRecordOnLiveDelegate(this))
                .addDelegate(VIEW_TYPE_OFF_LIVE_ITEM, new WatchRecordOffLiveDelegate(this))
                .addDelegate(VIEW_TYPE_LIVE_NO_DATA_ITEM, new WatchRecordNoDataDelegate(this));

    }

    /**
     * A non-empty argument becomes mDataList itself instead of being copied, so a later
     * appendExploreData adds into the caller's list. A null or empty argument clears whatever list
     * is held, which may be a list handed in earlier.
     */
    public void setExploreData(List<DataWrapper> dataList) {
        if (mDataList == null)
            mDataList = new ArrayList<>();
        if (dataList != null && dataList.size() > 0)
            mDataList = dataList;
        else
            mDataList.clear();

        notifyDataSetChanged();
    }

    /**
     * dataList must not be null, because its size is read without a check. Example: with 6 items
     * and 4 appended, this calls notifyItemRangeInserted(6, 4). When starting from empty, or when
     * nothing is appended, a full notifyDataSetChanged runs.
     */
    public void appendExploreData(List<DataWrapper> dataList) {
        if (mDataList == null)
            mDataList = new ArrayList<>();

        int originalSize = mDataList.size();
        int size = dataList.size();
        mDataList.addAll(dataList);
        if (originalSize > 0 && size > 0)
            notifyItemRangeInserted(originalSize, size);
        else
            notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public OnItemClickListener getItemClickListener() {
        return mItemClickListener;
    }

    public LayoutInflater getInflater() {
        return mInflater;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return mDelegatesManager.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        mDelegatesManager.onBindViewHolder(mDataList, position, holder, payloads);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        mDelegatesManager.onBindViewHolder(mDataList, position, holder);
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mDelegatesManager.getItemViewType(mDataList, position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Each attach adds a new CustomItemDecoration instance to the RecyclerView.
        recyclerView.addItemDecoration(new CustomItemDecoration());
    }

    private class CustomItemDecoration extends RecyclerView.ItemDecoration {

         @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
             // With no data there is nothing to space, so the offsets stay at zero.
             if (mDataList == null || mDataList.isEmpty()) {
                 return;
             }

             int itemPosition = parent.getChildAdapterPosition(view);
             // Type and position are read from parent.getAdapter(), which is cast to
             // SnapPlayAdapter below, so the RecyclerView must hold a SnapPlayAdapter when this
             // runs.
             int itemViewType = parent.getAdapter().getItemViewType(itemPosition);

             SnapPlayAdapter snapPlayAdapter = (SnapPlayAdapter) parent.getAdapter();

             if (itemViewType == VIEW_TYPE_ON_LIVE_ITEM) {
                 // The parity after subtracting one picks the column. Real position 1 gives 0,
                 // which is even, so the 2dp gap goes on the right. Position 2 gives 1, which is
                 // odd, so it goes on the left. Together they make a 4dp gutter between the
                 // columns.
                 if ((snapPlayAdapter.getRealItemPosition(itemPosition) - 1) % 2 == 0) {
                     outRect.right = DensityUtil.dip2px(2);
                 } else {
                     outRect.left = DensityUtil.dip2px(2);
                 }

                 // Each on-live cell also gets 4dp below it, and every other type gets no offsets.
                 outRect.bottom = DensityUtil.dip2px(4);
             }
         }
     }
}
