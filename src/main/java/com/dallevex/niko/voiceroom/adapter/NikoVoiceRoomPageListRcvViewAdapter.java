/*
 * Shows a list of DataWrapper items in a RecyclerView by passing each RecyclerView callback to an
 * AdapterDelegatesManager, which picks a delegate per item for view type, holder creation, binding
 * and recycling. The constructor registers two delegates: a voice-room item delegate, which gets
 * the avatar click listener, and a not-supported delegate.
 */
package com.dallevex.niko.voiceroom.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dallevex.niko.common.widget.adapterdelegate.AdapterDelegatesManager;
import com.dallevex.niko.common.widget.adapterdelegate.DataWrapper;
import com.dallevex.niko.dynamic.delegate.NikoNotSupportDelegate;
import com.dallevex.niko.dynamic.delegate.NikoVoiceRoomPageItemDelegate;
import com.dallevex.niko.usersystem.adapter.base.BaseRcvAdapter;

import java.util.ArrayList;
import java.util.List;

public class NikoVoiceRoomPageListRcvViewAdapter extends BaseRcvAdapter<DataWrapper, RecyclerView.ViewHolder> {

    /**
     * Type tag that the page-list presenter puts on every room DataWrapper it builds for this
     * adapter.
     */
    public static final int VIEW_TYPE_VOICE_ROOM = 1;

    protected Context mContext;
    protected BaseRcvAdapter.OnItemClickListener mItemClickListener;
    private AdapterDelegatesManager<DataWrapper> mDelegatesManager;

    public NikoVoiceRoomPageListRcvViewAdapter(Context context, View.OnClickListener avatarClickListener) {
        mContext = context;
        // Starts with an empty list. The position-indexed callbacks below read mDataList without a
        // null check, so this lets them work before any data arrives.
        mDataList = new ArrayList<>();
        mDelegatesManager = new AdapterDelegatesManager<>();
        mDelegatesManager.addDelegate(new NikoVoiceRoomPageItemDelegate(avatarClickListener));
        mDelegatesManager.addDelegate(new NikoNotSupportDelegate());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return mDelegatesManager.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payload) {
        mDelegatesManager.onBindViewHolder(mDataList.get(position), position, holder, payload);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        mDelegatesManager.onBindViewHolder(mDataList.get(position), position, holder);
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mDelegatesManager.getItemViewType(mDataList.get(position), position);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        mDelegatesManager.onViewRecycled(holder);
    }
}
