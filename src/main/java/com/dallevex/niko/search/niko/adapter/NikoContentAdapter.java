/*
 * Shows mixed search results in one list: section titles, anchor rows and room rows. Each item's
 * own type number picks the layout in onCreateViewHolder. onBindViewHolder then picks the binder
 * by the item's class, so an item's type and class must agree or the holder cast fails. The list
 * can be replaced, cleared or extended at the end.
 */
package com.dallevex.niko.search.niko.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dallevex.niko.R;
import com.dallevex.niko.search.niko.item_bean.NikoItemInfoAnchor;
import com.dallevex.niko.search.niko.item_bean.NikoItemInfoRoom;
import com.dallevex.niko.search.niko.item_bean.NikoItemInfoTitle;
import com.dallevex.niko.search.niko.viewholder.NikoAnchorViewHolder;
import com.dallevex.niko.search.niko.viewholder.NikoRoomViewHolder;
import com.dallevex.niko.search.niko.viewholder.NikoTitleViewHolder;

import java.util.ArrayList;
import java.util.List;

public class NikoContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<NikoAbsItem> mItems = new ArrayList<>();
    private final LayoutInflater mLayoutInflater;

    public NikoContentAdapter(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // TYPE_2 maps to titles and TYPE_3 to anchors; any other value, including TYPE_1 and
        // TYPE_4, gets the room layout.
        if (viewType == NikoAbsItem.TYPE_2) {
            return new NikoTitleViewHolder(mLayoutInflater.inflate(R.layout.niko_search_title_item, parent, false));
        } else if (viewType == NikoAbsItem.TYPE_3) {
            return new NikoAnchorViewHolder(mLayoutInflater.inflate(R.layout.niko_search_anchor_item, parent, false));
        } else {
            return new NikoRoomViewHolder(mLayoutInflater.inflate(R.layout.niko_search_room_item, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NikoAbsItem nikoAbsItem = mItems.get(position);
        // An item of any other subclass is left unbound, so the holder keeps whatever it showed
        // before.
        if (nikoAbsItem instanceof NikoItemInfoTitle) {
            ((NikoTitleViewHolder) holder).bindViewHolder((NikoItemInfoTitle) nikoAbsItem, position);
        } else if (nikoAbsItem instanceof NikoItemInfoAnchor) {
            ((NikoAnchorViewHolder) holder).bindViewHolder((NikoItemInfoAnchor) nikoAbsItem);
        } else if (nikoAbsItem instanceof NikoItemInfoRoom){
            ((NikoRoomViewHolder) holder).bindViewHolder((NikoItemInfoRoom) nikoAbsItem);
        }
    }

    @Override
    public int getItemCount() {
        return dataCount();
    }

    @Override
    public int getItemViewType(int position) {
        return mItems.get(position).getItemType();
    }

    private int dataCount() {
        if (mItems != null) {
            return mItems.size();
        } else {
            return 0;
        }
    }

    /**
     * Clears in place, so after setItems this also empties the list object the caller passed in.
     */
    public void clearAll() {
        mItems.clear();
        notifyDataSetChanged();
    }

    public void setItems(List<NikoAbsItem> items) {
        // Keeps the caller's list itself; a later clearAll or appendItems changes that same
        // object.
        mItems = items;
        notifyDataSetChanged();
    }

    public void appendItems(List<NikoAbsItem> items) {
        if (items != null && !items.isEmpty()) {
            if (mItems == null) {
                mItems = new ArrayList<>();
            }
            int size = mItems.size();
            mItems.addAll(items);
            // Only the new range is announced: appending 5 items to 12 reports positions 12 to 16
            // as inserted, so existing rows are not rebound.
            notifyItemRangeInserted(size, items.size());
        }
    }
}
