/*
 * Feeds a RecyclerView from one list of DataWrapper rows and hands view-type choice, holder
 * creation, binding and recycling to an AdapterDelegatesManager, so each row's look comes from
 * whichever delegate was registered through addDelegate for it. Data arrives through updateData,
 * which replaces the whole list, or appedData, which adds a page and may first merge that page's
 * first group into the last group already held. Delegates have to be registered before rows are
 * shown, because every callback resolves through the manager.
 */
package com.dallevex.niko.usersystem.adapter.album;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.duowan.Show.PhotoObj;
import com.dallevex.niko.common.widget.adapterdelegate.AdapterDelegate;
import com.dallevex.niko.common.widget.adapterdelegate.AdapterDelegatesManager;
import com.dallevex.niko.common.widget.adapterdelegate.DataWrapper;

import java.util.ArrayList;
import java.util.List;

public class NikoUserAlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private AdapterDelegatesManager<DataWrapper> mDelegatesManager = new AdapterDelegatesManager<>();
    private List<DataWrapper> mDataList = new ArrayList<>();

    /**
     * A null list leaves the adapter empty; notifyDataSetChanged then rebinds every visible row.
     */
    public void updateData(List<DataWrapper> dataList) {
        mDataList.clear();
        if (dataList != null) mDataList.addAll(dataList);
        notifyDataSetChanged();
    }

    /**
     * A null or empty page is ignored and triggers no refresh. The merge casts both data fields to
     * ArrayList<PhotoObj> and removes the merged element from the caller's list, so the caller
     * sees its list shortened by one. Example: held [A with 3 photos], page [untitled with 2, B
     * with 4] gives [A with 5, B with 4].
     */
    public void appedData(List<DataWrapper> dataList) {
        if (dataList != null && !dataList.isEmpty()) {
            if (!mDataList.isEmpty()){
                // a first page without a title continues the last group
                DataWrapper last = mDataList.get(mDataList.size() - 1);
                DataWrapper first = dataList.get(0);
                if (first.extData == null){
                    ((ArrayList<PhotoObj>)last.data).addAll((ArrayList<PhotoObj>) first.data);
                    dataList.remove(first);
                }

            }
            mDataList.addAll(dataList);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the live backing list, not a copy, so edits made through it send no change
     * notification.
     */
    public List<DataWrapper> getDataList() {
        return mDataList;
    }

    public AdapterDelegatesManager<DataWrapper> addDelegate(int viewType, AdapterDelegate<DataWrapper> delegate) {
        return mDelegatesManager.addDelegate(viewType, delegate);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return mDelegatesManager.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        mDelegatesManager.onBindViewHolder(mDataList.get(position), position, holder, payloads);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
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
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        mDelegatesManager.onViewRecycled(holder);
    }
}
