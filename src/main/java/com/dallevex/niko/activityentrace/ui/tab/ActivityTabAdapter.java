/*
 * Shows the tabs of an entrance in a RecyclerView and tracks the selected tab by tab id, not by
 * position. setItemType picks the kind of tab view for every row, and setCurSelectTabId redraws
 * all rows. A tap on an unselected tab selects it and then tells the listener.
 */
package com.dallevex.niko.activityentrace.ui.tab;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.duowan.Show.ActivityTabEntity;
import com.dallevex.niko.activityentrace.ui.view.ActivityTabView;
import com.dallevex.niko.activityentrace.ui.view.GameTabView;
import com.dallevex.niko.activityentrace.ui.view.TabView;

import java.util.List;

/**
 * The tab strip of an activity entrance: game tabs for a game entrance (item type 1), picture
 * tabs for the others. The tab whose id is selected is marked; a tap selects it.
 */
public class ActivityTabAdapter extends RecyclerView.Adapter<ActivityTabAdapter.TabViewHolder> {
    /** ActivityRsp.iEntranceType of a game entrance. */
    private static final int ITEM_TYPE_GAME = 1;

    private final List<ActivityTabEntity> mEntities;
    /**
     * Read only when a row view is made, so set it before the list first lays out; rows made
     * earlier keep their kind.
     */
    private int mItemType;
    private int mCurSelectTabId;
    private OnItemClickListener mOnItemClickListener;

    public ActivityTabAdapter(List<ActivityTabEntity> entities) {
        mEntities = entities;
    }

    public void setItemType(int itemType) {
        mItemType = itemType;
    }

    public void setCurSelectTabId(int tabId) {
        mCurSelectTabId = tabId;
        // Redraws every row, since both the old and the new selected tab change their look.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @NonNull
    @Override
    public TabViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored: every row gets the same kind of view, chosen by mItemType.
        TabView tabView = mItemType == ITEM_TYPE_GAME ? new GameTabView(parent.getContext())
                : new ActivityTabView(parent.getContext());
        tabView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return new TabViewHolder(tabView);
    }

    @Override
    public void onBindViewHolder(@NonNull TabViewHolder holder, int position) {
        final ActivityTabEntity entity = mEntities.get(position);
        holder.tabView.setData(entity);
        holder.tabView.select(entity.iTabId == mCurSelectTabId);
        holder.tabView.setOnClickListener(v -> {
            // A tap on the tab that is already selected does nothing, so the listener hears only
            // of changes.
            if (entity.iTabId == mCurSelectTabId) {
                return;
            }
            // The selection changes and the list is redrawn before the listener is called.
            setCurSelectTabId(entity.iTabId);
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(entity);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mEntities == null ? 0 : mEntities.size();
    }

    static class TabViewHolder extends RecyclerView.ViewHolder {
        final TabView tabView;

        TabViewHolder(TabView tabView) {
            super(tabView);
            this.tabView = tabView;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(ActivityTabEntity activityTabEntity);
    }
}
