/*
 * Shows the user level introduction as one RecyclerView list of mixed rows: section titles, level
 * icon rows, entrance effect rows and broadcast rows. Each row is a DataWrapper whose type field
 * matches one of the DATA_TYPE constants. The four delegates registered in the constructor each
 * claim the rows of their type, and view type lookup, holder creation and binding are all handed
 * to the delegate manager. Delegates inflate their rows through getLayoutInflater, so they rely on
 * the inflater this adapter builds from its context.
 */
package com.dallevex.niko.usersystem.adapter.userlevel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevex.niko.common.widget.adapterdelegate.AdapterDelegatesManager;
import com.dallevex.niko.common.widget.adapterdelegate.DataWrapper;
import com.dallevex.niko.usersystem.adapter.userlevel.delegate.BroadcastAdapterDelegate;
import com.dallevex.niko.usersystem.adapter.userlevel.delegate.EnterAnimAdapterDelegate;
import com.dallevex.niko.usersystem.adapter.userlevel.delegate.LevelIconAdapterDelegate;
import com.dallevex.niko.usersystem.adapter.userlevel.delegate.TitleAdapterDelegate;

import java.util.List;

public class NikoUserLevelIntroAdapter extends RecyclerView.Adapter {
    /**
     * The delegates compare these values with DataWrapper.type. TitleAdapterDelegate also reads
     * one of them from a title row's data to choose that section's header text and padding.
     */
    public static final int DATA_TYPE_TITLE = 1;
    public static final int DATA_TYPE_LEVEL = 2;
    public static final int DATA_TYPE_ENTER_ANIM = 3;
    public static final int DATA_TYPE_BROADCAST = 4;

    private AdapterDelegatesManager<List<DataWrapper>> mDelegateManager = new AdapterDelegatesManager<>();
    private LayoutInflater mInflater;

    private List<DataWrapper> mDataList;

    public NikoUserLevelIntroAdapter(Context context) {
        // Each delegate gets this adapter so it can reach the shared inflater when it creates
        // holders.
        mDelegateManager.addDelegate(new TitleAdapterDelegate(this))
                        .addDelegate(new LevelIconAdapterDelegate(this))
                        .addDelegate(new EnterAnimAdapterDelegate(this))
                        .addDelegate(new BroadcastAdapterDelegate(this));

        mInflater =LayoutInflater.from(context);
    }

    public void setData(List<DataWrapper> dataList) {
        // The list is kept by reference, not copied, so later edits by the caller show only after
        // another setData or notify call.
        this.mDataList = dataList;
        notifyDataSetChanged();
    }

    public LayoutInflater getLayoutInflater() {
        return mInflater;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return mDelegateManager.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        mDelegateManager.onBindViewHolder(mDataList, position, holder);
    }

    @Override
    public int getItemViewType(int position) {
        return mDelegateManager.getItemViewType(mDataList, position);
    }

    @Override
    public int getItemCount() {
        // A null list, as before the first setData, counts as empty, so RecyclerView has no
        // positions to bind or type.
        return mDataList == null ? 0 : mDataList.size();
    }
}
