/*
 * Shows a list of room users by handing the view type, creation and binding of each row to an
 * AdapterDelegatesManager that holds two delegates. Each delegate is built with this adapter, so
 * it can reach the shared inflater and the click listener through getInflater and
 * getOnItemClickListener. setData swaps the list and refreshes every row.
 */
package com.dallevex.niko.livingroom.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.duowan.Show.RoomListUserInfo;
import com.dallevex.niko.common.widget.adapterdelegate.AdapterDelegatesManager;
import com.dallevex.niko.livingroom.view.adapter.delegate.NikoLivingRoomTopNormalAdapterDelegate;
import com.dallevex.niko.livingroom.view.adapter.delegate.NikoLivingRoomTopWidgetAdapterDelegate;

import java.util.List;

public class NikoLivingRoomTopViewFansAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {

    private List<RoomListUserInfo> mRoomListUserInfoList;
    private OnViewerItemClickListener mOnViewerItemClickListener;
    private AdapterDelegatesManager<List<RoomListUserInfo>> mDelegatesManager;
    private long mRoomId;
    private LayoutInflater  mInflater;
    private Context mContext;

    public NikoLivingRoomTopViewFansAdapter(Context context, long roomId) {
        mContext = context;
        mRoomId = roomId;
        mInflater = LayoutInflater.from(mContext);
        // Both delegates are registered once, here, before any row is created.
        mDelegatesManager = new AdapterDelegatesManager<List<RoomListUserInfo>>();
        mDelegatesManager.addDelegate(new NikoLivingRoomTopNormalAdapterDelegate(this));
        mDelegatesManager.addDelegate(new NikoLivingRoomTopWidgetAdapterDelegate(this));
    }

    public void setData(List<RoomListUserInfo> data) {
        // Keeps the caller's list reference rather than a copy, so later changes to that list show
        // up only after another notify call.
        mRoomListUserInfoList = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnViewerItemClickListener listener) {
        mOnViewerItemClickListener = listener;
    }
    public OnViewerItemClickListener getOnItemClickListener() {
        return mOnViewerItemClickListener;
    }

    public LayoutInflater getInflater() {
        return mInflater;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return mDelegatesManager.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The whole list and the position go to the manager, which picks the delegate that claimed
        // this row's view type.
        mDelegatesManager.onBindViewHolder(mRoomListUserInfoList, position, holder);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the manager is never asked to bind or type rows of a
        // missing list.
        return mRoomListUserInfoList == null ? 0 : mRoomListUserInfoList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mDelegatesManager.getItemViewType(mRoomListUserInfoList, position);
    }

    public interface OnViewerItemClickListener {
        void onItemClick(RoomListUserInfo roomListUserInfo);
    }
}
