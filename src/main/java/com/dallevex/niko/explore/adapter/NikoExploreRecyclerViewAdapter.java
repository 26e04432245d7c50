/*
 * Adapter for the explore list that holds DataWrapper items and passes view-holder creation,
 * binding, type lookup and recycling to an AdapterDelegatesManager, with one delegate registered
 * per view type in the constructor. The delegates are built around this adapter so they can use
 * its shared LayoutInflater and its OnItemClickListener. setExploreData replaces the items and
 * appendExploreData adds them at the end; both work on a list the adapter owns and notify
 * RecyclerView. OutDoorDelegate reuses the watch-record cell for outdoor items with its own width.
 */
package com.dallevex.niko.explore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevex.niko.NiMoApplication;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.common.widget.adapterdelegate.AdapterDelegatesManager;
import com.dallevex.niko.common.widget.adapterdelegate.DataWrapper;
import com.dallevex.niko.explore.adapter.delegate.ColumnDelegate;
import com.dallevex.niko.explore.adapter.delegate.CountryCodeDelegate;
import com.dallevex.niko.explore.adapter.delegate.EmptyDelegate;
import com.dallevex.niko.explore.adapter.delegate.HotLiveDelegate;
import com.dallevex.niko.explore.adapter.delegate.SpaceViewDelegate;
import com.dallevex.niko.explore.adapter.delegate.TopRankDelegate;
import com.dallevex.niko.explore.adapter.delegate.WatchRecordItemDelegate;

import java.util.ArrayList;
import java.util.List;

public class NikoExploreRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "ExploreViewAdapter";
    /**
     * These values key the delegate registrations in the constructor, and OutDoorDelegate compares
     * DataWrapper.type against EXPLORE_OUTDOOR_LIVE_TYPE, so item types and registration keys
     * share these numbers.
     */
    public static final int EXPLORE_TITLE_TYPE = 0x1FFFFFFF;//column title
    public static final int EXPLORE_COUNTRY_TYPE = 0x20000000;//countryCode view
    public static final int EXPLORE_HOT_LIVE_TYPE = 0x00000002;//hot live
    public static final int EXPLORE_WATCH_RECORD_TYPE = 0x20000002;//watch History
    public static final int EXPLORE_EMPTY_TYPE = 0x20000003;//empty view
    public static final int EXPLORE_ALL_HOT_LIVE_TYPE = 0x20000004;//all hot live
    public static final int EXPLORE_OUTDOOR_LIVE_TYPE = 0x20000005;//outdoor live
    public static final int EXPLORE_TOP_RANK_TYPE = 0x20000006;//top rank
    private LayoutInflater mInflater;
    /**
     * Created by the first call to either setter and null until then, which getItemCount reports
     * as zero items.
     */
    private List<DataWrapper> mDataList;
    protected Context mContext;
    protected OnItemClickListener mItemClickListener;

    private AdapterDelegatesManager<List<DataWrapper>> mDelegatesManager;

    public NikoExploreRecyclerViewAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);

        mDelegatesManager = new AdapterDelegatesManager<>();
        // Each delegate is registered under the view type it renders. SpaceViewDelegate gets a
        // literal key instead of a named constant and is built from the Context rather than from
        // this adapter.
        mDelegatesManager.addDelegate(EXPLORE_TITLE_TYPE, new ColumnDelegate(this))
                .addDelegate(2147483645, new SpaceViewDelegate(mContext))
                .addDelegate(EXPLORE_COUNTRY_TYPE, new CountryCodeDelegate(this))
                .addDelegate(EXPLORE_HOT_LIVE_TYPE, new HotLiveDelegate(this))
                .addDelegate(EXPLORE_WATCH_RECORD_TYPE, new WatchRecordItemDelegate(this))
                .addDelegate(EXPLORE_OUTDOOR_LIVE_TYPE, new OutDoorDelegate(this))
                .addDelegate(EXPLORE_TOP_RANK_TYPE, new TopRankDelegate(this))
                .addDelegate(EXPLORE_EMPTY_TYPE, new EmptyDelegate(this));

    }

    /**
     * Replaces the contents. Items are copied into the adapter's own list, so a null or empty
     * argument leaves the list empty and later changes to the caller's list are not seen.
     */
    public void setExploreData(List<DataWrapper> dataList) {
        if (mDataList == null)
            mDataList = new ArrayList<>();
        else
            mDataList.clear();
        if (dataList != null && dataList.size() > 0)
            mDataList.addAll(dataList);

        notifyDataSetChanged();
    }

    /**
     * append explore list data
     *
     * @param datas
     */
    public void appendExploreData(List<DataWrapper> datas) {
        if (datas == null || datas.size() < 1)
            return;

        if (mDataList == null)
            mDataList = new ArrayList<>();

        // Example: with 10 items shown and 5 appended, this calls notifyItemRangeInserted(10, 5).
        // When the list was empty before, a full notifyDataSetChanged runs instead. size is always
        // above zero here because of the guard at the top.
        int originalSize = mDataList.size();
        int size = datas.size();

        mDataList.addAll(datas);

        if (originalSize > 0 && size > 0)
            notifyItemRangeInserted(originalSize, size);
        else
            notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return mDelegatesManager.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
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
        // The type is resolved from mDataList, so this holds only for positions below
        // getItemCount.
        return mDelegatesManager.getItemViewType(mDataList, position);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        mDelegatesManager.onViewRecycled(holder);
    }

    public LayoutInflater getInflater() {
        return mInflater;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public OnItemClickListener getItemClickListener() {
        return mItemClickListener;
    }

    /**
     * Delegates fetch this through getItemClickListener. It stays null until setItemClickListener
     * is called.
     */
    public interface OnItemClickListener {
        // 栏目点击
        void onColumnItemClick(View view, String moreUrl);

        // 热播更多点击
        void onMoreClick(View view);

        //topRank item clicked
        <E> void onTopRankClick(int position, int viewType, E data);

        // 观看记录item点击
        void onHistoryItemViewClick(View view);

        //热播item点击
        void onHotLiveItemClick(View view);

        //all hot live item clicked
        void onAllHotLiveItemClick(View view);

        void onCountryViewClick(View view);
    }

    /**
     * Non-static inner class that keeps WatchRecordItemDelegate's binding for outdoor items and
     * changes only which items it claims and how wide each cell is.
     */
    class OutDoorDelegate extends WatchRecordItemDelegate {

        public OutDoorDelegate(NikoExploreRecyclerViewAdapter adapter) {
            super(adapter);
        }

        @Override
        protected boolean isForViewType(@NonNull List<DataWrapper> items, int position) {
            // Claims only items whose DataWrapper.type equals EXPLORE_OUTDOOR_LIVE_TYPE.
            return items.get(position).type == EXPLORE_OUTDOOR_LIVE_TYPE;
        }

        @NonNull
        @Override
        protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
            // Each cell is a third of the screen width after subtracting 8dp. For example, a
            // 1080px screen at density 3 gives (1080 - 24) / 3 = 352px.
            return new WatchRecordViewHolder(mAdapter.getInflater().inflate(R.layout.niko_explore_watch_record_layout,
                    parent, false), (CommonUtil.getScreenWidth(NiMoApplication.getContext()) - CommonUtil.dp2px(8)) / 3);
        }
    }
}
