/*
 * Shows a follow or fans list of wrapped items: section titles, live and not-live anchor entries,
 * and a placeholder row. Building rows and binding them goes through a delegates manager keyed by
 * view type. The manager gets this adapter and reads the item list, inflater, type and click
 * listener from it. New data either replaces the list with a full refresh or is diffed against the
 * current list through the inner callback. Single entries are updated or removed by anchor ID.
 * When attached, the adapter adds a decoration that spaces live items in alternating left and
 * right gaps, mirrored for right-to-left locales.
 */
package com.dallevex.niko.usersystem.adapter.followOrFans;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.core.text.TextUtilsCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevex.niko.base.utils.DensityUtil;
import com.dallevex.niko.common.widget.adapterdelegate.AdapterDelegatesManager;
import com.dallevex.niko.common.widget.adapterdelegate.DataWrapper;
import com.dallevex.niko.usersystem.adapter.followOrFans.delegate.LiveItemAdapterDelegate;
import com.dallevex.niko.usersystem.adapter.followOrFans.delegate.LiveNoOneItemAdapterDelegate;
import com.dallevex.niko.usersystem.adapter.followOrFans.delegate.NoLiveItemAdapterDelegate;
import com.dallevex.niko.usersystem.adapter.followOrFans.delegate.TitleAdapterDelegate;
import com.dallevex.niko.usersystem.bean.NikoAnchorFollowInfoBean;

import huya.com.libcommon.widget.SnapPlayAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class NikoFollowOrFansAdapter extends RecyclerView.Adapter implements NikoIFollowOrFansAdapter {

    /**
     * Wrapper type codes read from each DataWrapper's type field; the diff callback switches on
     * these to decide identity and content equality.
     */
    public static final int DATA_TYPE_TITLE_LIVE = 1;
    public static final int DATA_TYPE_LIVE_FOLLOW = 2;
    public static final int DATA_TYPE_LIVE_FANS = 3;
    public static final int DATA_TYPE_TITLE_NO_LIVE = 4;
    public static final int DATA_TYPE_NO_LIVE_FOLLOW = 5;
    public static final int DATA_TYPE_NO_LIVE_FANS = 6;
    public static final int DATA_TYPE_LIVE_NO_ONE = 7;

    /**
     * Keys under which the four delegates are registered; the manager returns one of these from
     * getItemViewType for each position.
     */
    public static final int VIEW_TYPE_LIVE_ITEM = 2;
    public static final int VIEW_TYPE_TITLE = 0x1FFFFFFF;
    public static final int VIEW_TYPE_NO_LIVE_ITEM = 0x20000000;
    public static final int VIEW_TYPE_LIVE_NO_ONE_ITEM = 0x20000001;

    @IntDef({DATA_TYPE_TITLE_LIVE, DATA_TYPE_LIVE_FOLLOW, DATA_TYPE_LIVE_FANS, DATA_TYPE_TITLE_NO_LIVE
            , DATA_TYPE_NO_LIVE_FOLLOW, DATA_TYPE_NO_LIVE_FANS, DATA_TYPE_LIVE_NO_ONE})
    public @interface DataType {
    }

    private @Type
    int mType;
    private LayoutInflater mInflater;
    /**
     * The adapter's own shallow copy of the last list passed to setData; the wrappers inside are
     * shared with the caller's list.
     */
    private List<DataWrapper> mDataList;
    private ListDiffCallback mDiffCallback;
    private AdapterDelegatesManager<List<DataWrapper>> mDelegatesManager;
    private OnItemClickListener mItemClickListener;
    /**
     * Computed once from the default locale at construction, so a locale change later is not seen
     * by an existing adapter.
     */
    private boolean isRtl = false;

    public NikoFollowOrFansAdapter(Context context, @Type int type) {
        mType = type;
        mInflater = LayoutInflater.from(context);
        mDelegatesManager = new AdapterDelegatesManager<>();
        // The view-type keys given here must match what the manager reports for each position, or
        // onCreateViewHolder finds no delegate for that type.
        mDelegatesManager
                .addDelegate(VIEW_TYPE_TITLE, new TitleAdapterDelegate(this))
                .addDelegate(VIEW_TYPE_LIVE_ITEM, new LiveItemAdapterDelegate(this))
                .addDelegate(VIEW_TYPE_NO_LIVE_ITEM, new NoLiveItemAdapterDelegate(this))
                .addDelegate(VIEW_TYPE_LIVE_NO_ONE_ITEM, new LiveNoOneItemAdapterDelegate(this));
        mDiffCallback = new ListDiffCallback();
        // A layout direction of 1 is right-to-left, which mirrors the live-item spacing in the
        // decoration.
        isRtl = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == 1;
    }

    @Override
    public void setData(ArrayList<DataWrapper> dataList, boolean needCompare) {
        // Null or empty input empties the held list, if there is one, instead of dropping it, so
        // getItemCount returns 0 after the refresh.
        if (dataList == null || dataList.size() == 0) {
            if (mDataList != null) {
                mDataList.clear();
                notifyDataSetChanged();
            }
            return;
        }
        // With nothing to compare against, or when the caller opts out of diffing, the new list is
        // copied in whole and every row is redrawn.
        if (mDataList == null || mDataList.size() == 0 || !needCompare) {
            mDataList = (ArrayList<DataWrapper>) dataList.clone();
            notifyDataSetChanged();
            return;
        }
        // The callback keeps the old list reference while the diff runs; calculateDiff is called
        // with move detection on.
        mDiffCallback.setData(mDataList, dataList);
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(mDiffCallback, true);
        // The held list is swapped before dispatching so any rebind triggered by the update
        // notices reads the new data.
        mDataList = (ArrayList<DataWrapper>) dataList.clone();
        result.dispatchUpdatesTo(this);
    }

    @Override
    public void removeItem(Object data) {
        // Only anchor beans can be matched; anything else is ignored.
        if (!(data instanceof NikoAnchorFollowInfoBean)) return;
        if (mDataList == null || mDataList.isEmpty()) return;

        int position = -1;
        // Scans for the first wrapper whose anchor bean has the same anchor ID, skipping title and
        // other non-bean rows.
        for (int i = 0; i < mDataList.size(); i++) {
            DataWrapper wrapper = mDataList.get(i);
            if (wrapper.data == null || !(wrapper.data instanceof NikoAnchorFollowInfoBean)) continue;
            if (((NikoAnchorFollowInfoBean) wrapper.data).getAnchorID() == ((NikoAnchorFollowInfoBean) data).getAnchorID()) {
                position = i;
                break;
            }
        }

        // Removal happens only for a match above index zero; a match at the first position is left
        // in place.
        if (position > 0) {
            mDataList.remove(position);
            notifyItemRemoved(position);
        }

    }

    @Override
    public void notifyItem(Object data) {
        if (!(data instanceof NikoAnchorFollowInfoBean)) return;
        if (mDataList == null || mDataList.isEmpty()) return;

        // target keeps the last wrapper checked, which is the matching one when the loop breaks.
        int position = -1;
        DataWrapper target = null;
        for (int i = 0; i < mDataList.size(); i++) {
            target = mDataList.get(i);
            if (target.data == null || !(target.data instanceof NikoAnchorFollowInfoBean)) continue;
            if (((NikoAnchorFollowInfoBean) target.data).getAnchorID() == ((NikoAnchorFollowInfoBean) data).getAnchorID()) {
                position = i;
                break;
            }
        }


        // The matched wrapper gets the new bean in place, and the bean is sent as the change
        // payload, so the bind overload that takes payloads receives it.
        if (position >= 0) {
            target.data = data;
            mDataList.set(position, target);
            notifyItemChanged(position, data);
        }
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    public OnItemClickListener getItemClickListener() {
        return mItemClickListener;
    }

    @Override
    public LayoutInflater getInflater() {
        return mInflater;
    }

    @Override
    public @Type
    int getType() {
        return mType;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return mDelegatesManager.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        mDelegatesManager.onBindViewHolder(mDataList, position, holder, payloads);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        mDelegatesManager.onBindViewHolder(mDataList, position, holder);
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The manager chooses the view type from the item at this position; that type then picks
        // the delegate in onCreateViewHolder.
        return mDelegatesManager.getItemViewType(mDataList, position);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // A new decoration is added on every attach, so attaching the same adapter again adds
        // another one.
        recyclerView.addItemDecoration(new CustomItemDecoration());
    }

    /**
     * Compares the held list with an incoming list for DiffUtil; setData must be called before
     * each diff so both lists are current.
     */
    private class ListDiffCallback extends DiffUtil.Callback {

        public List<DataWrapper> mOldData, mNewData;

        public ListDiffCallback() {

        }

        public void setData(List<DataWrapper> oldData, List<DataWrapper> newData) {
            this.mOldData = oldData;
            this.mNewData = newData;
        }

        @Override
        public int getOldListSize() {
            return mOldData == null ? 0 : mOldData.size();
        }

        @Override
        public int getNewListSize() {
            return mNewData == null ? 0 : mNewData.size();
        }

        /**
         * Anchor rows are the same item when the type and anchor ID match. Titles and the
         * placeholder match any other row of the same type. Unknown types never match.
         */
        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            DataWrapper oldWrapper = mOldData.get(oldItemPosition);
            DataWrapper newWrapper = mNewData.get(newItemPosition);

            if (oldWrapper.type != newWrapper.type) return false;

            boolean res = false;
            switch (oldWrapper.type) {
                case DATA_TYPE_LIVE_FANS:
                case DATA_TYPE_LIVE_FOLLOW:
                case DATA_TYPE_NO_LIVE_FANS:
                case DATA_TYPE_NO_LIVE_FOLLOW:
                    NikoAnchorFollowInfoBean oldData = (NikoAnchorFollowInfoBean) oldWrapper.data;
                    NikoAnchorFollowInfoBean newData = (NikoAnchorFollowInfoBean) newWrapper.data;
                    res = oldData.getAnchorID() == newData.getAnchorID();
                    break;
                case DATA_TYPE_TITLE_LIVE:
                case DATA_TYPE_TITLE_NO_LIVE:
                case DATA_TYPE_LIVE_NO_ONE:
                    res = true;
                    break;
                default:
                    res = false;
                    break;
            }
            return res;
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            DataWrapper oldWrapper = mOldData.get(oldItemPosition);
            DataWrapper newWrapper = mNewData.get(newItemPosition);

            if (oldWrapper.type != newWrapper.type) return false;

            // res marks that the item's contents have changed
            boolean res = false;
            switch (oldWrapper.type) {
                case DATA_TYPE_LIVE_FANS:
                case DATA_TYPE_NO_LIVE_FANS:
                    NikoAnchorFollowInfoBean oldData = (NikoAnchorFollowInfoBean) oldWrapper.data;
                    NikoAnchorFollowInfoBean newData = (NikoAnchorFollowInfoBean) newWrapper.data;
                    res = (oldData.isFollow() != newData.isFollow());
                    break;

                case DATA_TYPE_NO_LIVE_FOLLOW:
                case DATA_TYPE_LIVE_FOLLOW:
                    NikoAnchorFollowInfoBean oi = (NikoAnchorFollowInfoBean) oldWrapper.data;
                    NikoAnchorFollowInfoBean ni = (NikoAnchorFollowInfoBean) newWrapper.data;
                    res = (oi.isOnLive() != ni.isOnLive());
                    break;

                case DATA_TYPE_TITLE_LIVE:
                case DATA_TYPE_TITLE_NO_LIVE:
                    int oldNum = (int) oldWrapper.data;
                    int newNum = (int) newWrapper.data;
                    res = (oldNum != newNum);
                    break;
                case DATA_TYPE_LIVE_NO_ONE:
                    res = false;
                    break;
                default:
                    res = true;
                    break;
            }
            // res is true when something differs, so it is inverted to answer whether the contents
            // are the same.
            return !res;
        }

    }

    private class CustomItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // Skipped while the adapter holds no items; the adapter read below is cast to
            // SnapPlayAdapter, so the RecyclerView's adapter must be one.
            if (mDataList == null || mDataList.isEmpty()) return;
            int position = parent.getChildAdapterPosition(view);
            int viewType = parent.getAdapter().getItemViewType(position);
            SnapPlayAdapter snapPlayAdapter = (SnapPlayAdapter) parent.getAdapter();
            // Only live items get offsets; titles, not-live items and the placeholder keep zero
            // offsets.
            if (viewType != VIEW_TYPE_LIVE_ITEM) return;
            // The position is mapped through getRealItemPosition before choosing a side.
            int itemPosition = snapPlayAdapter.getRealItemPosition(position);
            // Odd real positions take the gap on the right and even ones on the left, swapped for
            // right-to-left. For example, position 1 gives (1 - 1) % 2 == 0, a right gap of 2dp,
            // and position 2 gives 1, a left gap. Position 0 gives -1 in Java and so takes the
            // left side.
            if ((itemPosition - 1) % 2 == 0) {
                if (!isRtl) outRect.right = DensityUtil.dip2px(2);
                else outRect.left = DensityUtil.dip2px(2);
            } else {
                if (!isRtl) outRect.left = DensityUtil.dip2px(2);
                else outRect.right = DensityUtil.dip2px(2);
            }
            // Every live item also gets a 4dp bottom gap, converted to pixels.
            outRect.bottom = DensityUtil.dip2px(4);
        }
    }

}
