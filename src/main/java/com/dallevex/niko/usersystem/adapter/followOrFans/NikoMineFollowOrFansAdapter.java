/*
 * Backs a RecyclerView list of the user's own followed anchors or fans, drawn through one
 * MineItemAdapterDelegate. setData filters the incoming wrappers down to member rows, then diffs
 * them against the held list or replaces it. removeItem and notifyItem find rows by anchor ID and
 * patch them one at a time. mDataList and the listener are the only fields that change after
 * construction, and the binding, counting and spacing code all read mDataList.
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
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevex.niko.base.utils.DensityUtil;
import com.dallevex.niko.common.widget.adapterdelegate.AdapterDelegatesManager;
import com.dallevex.niko.common.widget.adapterdelegate.DataWrapper;
import com.dallevex.niko.usersystem.adapter.followOrFans.delegate.MineItemAdapterDelegate;
import com.dallevex.niko.usersystem.bean.NikoAnchorFollowInfoBean;

import huya.com.libcommon.widget.SnapPlayAdapter;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * 我的 - 关注、粉丝 列表
 */
public class NikoMineFollowOrFansAdapter extends NikoAbsFollowFansAdapter {
    public static final int VIEW_TYPE_TITLE = 536870911;
    public static final int VIEW_TYPE_LIVE_NO_ONE_ITEM = 536870913;

    private static final int VIEW_TYPE_NO_LIVE_ITEM = 536870912;
    private static final int VIEW_TYPE_LIVE_ITEM = 2;

    /**
     * Values stored in DataWrapper.type; filterData keeps only 2, 3, 5 and 6, while the diff
     * callback also handles titles and the placeholder.
     */
    private static final int DATA_TYPE_TITLE_LIVE = 1;
    private static final int DATA_TYPE_LIVE_FOLLOW = 2;
    private static final int DATA_TYPE_LIVE_FANS = 3;
    private static final int DATA_TYPE_TITLE_NO_LIVE = 4;
    private static final int DATA_TYPE_NO_LIVE_FOLLOW = 5;
    private static final int DATA_TYPE_NO_LIVE_FANS = 6;
    private static final int DATA_TYPE_LIVE_NO_ONE = 7;

    @IntDef({DATA_TYPE_TITLE_LIVE, DATA_TYPE_LIVE_FOLLOW, DATA_TYPE_LIVE_FANS,
            DATA_TYPE_TITLE_NO_LIVE, DATA_TYPE_NO_LIVE_FOLLOW, DATA_TYPE_NO_LIVE_FANS, DATA_TYPE_LIVE_NO_ONE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface DataType {
    }

    /**
     * Fixed follow or fans mode, returned by getType.
     */
    @Type
    private final int mType;
    private final AdapterDelegatesManager<List<DataWrapper>> mDelegatesManager;
    private final LayoutInflater mInflater;
    /**
     * Copy owned by the adapter, replaced on each non-empty setData and cleared in place on empty
     * input; null before the first load.
     */
    private List<DataWrapper> mDataList;
    /**
     * Shared across diffs and reloaded with the old and new lists before each calculateDiff.
     */
    private final ListDiffCallback mDiffCallback;
    private final boolean isRtl;
    private OnItemClickListener mItemClickListener;

    /**
     * The type should be TYPE_FOLLOW or TYPE_FANS; the context only supplies the inflater returned
     * by getInflater.
     */
    public NikoMineFollowOrFansAdapter(Context context, @Type int type) {
        mType = type;
        mInflater = LayoutInflater.from(context);

        mDelegatesManager = new AdapterDelegatesManager<>();
        // The single delegate is registered under VIEW_TYPE_NO_LIVE_ITEM and holds this adapter,
        // through which the listener, inflater and mode are reachable.
        mDelegatesManager.addDelegate(VIEW_TYPE_NO_LIVE_ITEM, new MineItemAdapterDelegate(this));
        mDiffCallback = new ListDiffCallback();

        // Computed once here from the default locale; the decoration reads this flag rather than
        // querying the view.
        isRtl = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL;
    }

    /**
     * Removes in place every wrapper that is not a live or non-live follow or fans row; e.g. types
     * [4, 5, 1, 3] leave [5, 3].
     */
    private void filterData(ArrayList<DataWrapper> data) {
        Iterator<DataWrapper> iterator = data.iterator();
        while (iterator.hasNext()) {
            DataWrapper wrapper = iterator.next();
            if (wrapper.type == DATA_TYPE_NO_LIVE_FOLLOW || wrapper.type == DATA_TYPE_NO_LIVE_FANS
                    || wrapper.type == DATA_TYPE_LIVE_FOLLOW || wrapper.type == DATA_TYPE_LIVE_FANS) {
                continue;
            }

            iterator.remove();
        }
    }

    @Override
    public void setData(ArrayList<DataWrapper> data, boolean needDiff) {
        // Filtering runs only on non-empty input, and it also empties the caller's list of titles
        // and placeholders.
        if (data != null && data.size() != 0) {
            filterData(data);
            // Without a current list or with needDiff false the adapter replaces and fully redraws
            // instead of diffing.
            if (mDataList != null && mDataList.size() != 0 && needDiff) {
                mDiffCallback.setData(mDataList, data);
                // mDataList is still the old list here, so DiffUtil compares old to new, with move
                // detection on.
                DiffUtil.DiffResult result = DiffUtil.calculateDiff(mDiffCallback, true);
                // Must be replaced before dispatchUpdatesTo, because the dispatched inserts and
                // changes bind from mDataList; the clone copies the list but not the wrappers.
                mDataList = (ArrayList<DataWrapper>) data.clone();
                result.dispatchUpdatesTo(this);
            } else {
                mDataList = (ArrayList<DataWrapper>) data.clone();
                notifyDataSetChanged();
            }
        } else {
            // A null list means nothing was ever shown, so no redraw is needed.
            if (mDataList != null) {
                mDataList.clear();
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public void removeItem(Object data) {
        if (!(data instanceof NikoAnchorFollowInfoBean)) {
            return;
        }

        if (mDataList == null || mDataList.isEmpty()) {
            return;
        }

        int index = -1;
        for (int i = 0; i < mDataList.size(); i++) {
            DataWrapper mDatum = mDataList.get(i);
            if (mDatum.data instanceof NikoAnchorFollowInfoBean) {
                long oldId = ((NikoAnchorFollowInfoBean) mDatum.data).getAnchorID();
                if (oldId == ((NikoAnchorFollowInfoBean) data).getAnchorID()) {
                    index = i;
                    break;
                }
            }
        }

        if (index >= 0) {
            mDataList.remove(index);
            notifyItemRemoved(index);
        }
    }

    @Override
    public void notifyItem(Object data) {
        if (!(data instanceof NikoAnchorFollowInfoBean)) {
            return;
        }

        if (mDataList == null || mDataList.isEmpty()) {
            return;
        }

        int index = -1;
        DataWrapper wrapper = null;
        for (int i = 0; i < mDataList.size(); i++) {
            wrapper = mDataList.get(i);
            if (wrapper.data instanceof NikoAnchorFollowInfoBean) {
                long oldId = ((NikoAnchorFollowInfoBean) wrapper.data).getAnchorID();
                if (oldId == ((NikoAnchorFollowInfoBean) data).getAnchorID()) {
                    index = i;
                    break;
                }
            }
        }

        if (index >= 0) {
            wrapper.data = data;
            mDataList.set(index, wrapper);
            // The payload routes the rebind to the three-argument onBindViewHolder below.
            notifyItemChanged(index, data);
        }
    }


    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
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
    @Type
    public int getType() {
        return mType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return mDelegatesManager.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Forwards payloads so the delegate can tell a partial update from notifyItem; an empty
        // list means RecyclerView wants a full bind.
        mDelegatesManager.onBindViewHolder(mDataList, position, holder, payloads);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        mDelegatesManager.onBindViewHolder(mDataList, position, holder);
    }

    @Override
    public int getItemCount() {
        // Returns 0 while mDataList is null, before any non-empty setData.
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Delegated to the manager, which decides the type from the row in mDataList.
        return mDelegatesManager.getItemViewType(mDataList, position);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // Each attach adds another decoration instance reading this adapter's state.
        recyclerView.addItemDecoration(new CustomItemDecoration());
    }

    /**
     * DiffUtil callback over two wrapper lists: different data types never match, member rows
     * match by anchor ID, and titles and the placeholder match on type alone.
     */
    private class ListDiffCallback extends DiffUtil.Callback {
        List<DataWrapper> mOldData;
        List<DataWrapper> mNewData;

        void setData(List<DataWrapper> oldData, List<DataWrapper> data) {
            mOldData = oldData;
            mNewData = data;
        }

        @Override
        public int getOldListSize() {
            return mOldData == null ? 0 : mOldData.size();
        }

        @Override
        public int getNewListSize() {
            return mNewData == null ? 0 : mNewData.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            DataWrapper oldWrapper = mOldData.get(oldItemPosition);
            DataWrapper newWrapper = mNewData.get(newItemPosition);
            //不是同一类数据
            if (oldWrapper.type != newWrapper.type) {
                return false;
            }

            switch (oldWrapper.type) {
                case DATA_TYPE_LIVE_FOLLOW:
                case DATA_TYPE_NO_LIVE_FOLLOW:
                case DATA_TYPE_LIVE_FANS:
                case DATA_TYPE_NO_LIVE_FANS:
                    // Casting assumes member rows always wrap NikoAnchorFollowInfoBean.
                    NikoAnchorFollowInfoBean oldObject = (NikoAnchorFollowInfoBean) oldWrapper.data;
                    NikoAnchorFollowInfoBean newObject = (NikoAnchorFollowInfoBean) newWrapper.data;
                    return oldObject.getAnchorID() == newObject.getAnchorID();

                case DATA_TYPE_TITLE_LIVE:
                case DATA_TYPE_TITLE_NO_LIVE:
                case DATA_TYPE_LIVE_NO_ONE: {
                    return true;
                }

                default:
                    break;
            }


            return false;
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            DataWrapper oldWrapper = mOldData.get(oldItemPosition);
            DataWrapper newWrapper = mNewData.get(newItemPosition);

            //不是同一类数据
            if (oldWrapper.type != newWrapper.type) {
                return false;
            }

            switch (oldWrapper.type) {
                case DATA_TYPE_TITLE_LIVE: {
                    // Title data is unboxed as an int, so it must be an Integer.
                    return (int) oldWrapper.data != (int) newWrapper.data;
                }

                case DATA_TYPE_LIVE_FOLLOW:
                case DATA_TYPE_NO_LIVE_FOLLOW: {
                    NikoAnchorFollowInfoBean oldItem = (NikoAnchorFollowInfoBean) oldWrapper.data;
                    NikoAnchorFollowInfoBean newItem = (NikoAnchorFollowInfoBean) newWrapper.data;
                    // For follow rows only the live flag is compared, so only that change triggers
                    // a rebind from the diff.
                    return oldItem.isOnLive() == newItem.isOnLive();
                }

                case DATA_TYPE_LIVE_FANS:
                case DATA_TYPE_NO_LIVE_FANS: {
                    NikoAnchorFollowInfoBean oldItem = (NikoAnchorFollowInfoBean) oldWrapper.data;
                    NikoAnchorFollowInfoBean newItem = (NikoAnchorFollowInfoBean) newWrapper.data;
                    // For fans rows only the follow flag is compared; e.g. following a fan back
                    // flips isFollow and rebinds that row.
                    return oldItem.isFollow() == newItem.isFollow();
                }

                case DATA_TYPE_TITLE_NO_LIVE:
                    return (int) oldWrapper.data != (int) newWrapper.data;

                case DATA_TYPE_LIVE_NO_ONE:
                    return true;
            }

            return false;
        }

    }

    /**
     * Spaces cells whose view type is VIEW_TYPE_LIVE_ITEM as a two-column grid; other rows get no
     * offsets.
     */
    private class CustomItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            if (mDataList == null || mDataList.isEmpty()) {
                return;
            }

            int pos = parent.getChildAdapterPosition(view);
            RecyclerView.Adapter adapter = parent.getAdapter();
            if (adapter == null) {
                return;
            }

            int viewType = adapter.getItemViewType(pos);

            // The RecyclerView's adapter is cast to SnapPlayAdapter, so this decoration assumes
            // this adapter sits inside one.
            SnapPlayAdapter wrapper = (SnapPlayAdapter) parent.getAdapter();

            if (viewType == VIEW_TYPE_LIVE_ITEM) {
                // With the real position minus one: 3 gives 2, an even result, so the cell gets 2
                // dp on the right in LTR; 4 gives 3 and 2 dp on the left; in RTL the sides swap.
                if ((wrapper.getRealItemPosition(pos) - 1) % 2 == 0) {
                    if (!isRtl) {
                        outRect.right = DensityUtil.dip2px(2);
                    } else {
                        outRect.left = DensityUtil.dip2px(2);
                    }
                } else {
                    if (!isRtl) {
                        outRect.left = DensityUtil.dip2px(2);
                    } else {
                        outRect.right = DensityUtil.dip2px(2);
                    }
                }

                // Adds 4 dp under every live cell.
                outRect.bottom = DensityUtil.dip2px(4);
            }
        }
    }
}
