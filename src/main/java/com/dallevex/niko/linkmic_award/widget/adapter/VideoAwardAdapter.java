/*
 * Holds a list of wrapped rows of two kinds and passes view creation, binding, view typing and
 * recycling to a delegate manager. The manager chooses a delegate from the wrapper's type: 1 for
 * award info and 2 for the mic queue. updateAward and updateMicQueue first drop every row of their
 * own type and then add one new row. The award row goes to the front and the queue row to the end,
 * and each update redraws the whole list.
 */
package com.dallevex.niko.linkmic_award.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.duowan.Show.McUser;
import com.duowan.Show.QueryOverAllInfoRsp;
import com.dallevex.niko.common.widget.adapterdelegate.AdapterDelegatesManager;
import com.dallevex.niko.common.widget.adapterdelegate.DataWrapper;
import com.dallevex.niko.linkmic_award.widget.adapter.delegate.VideoAwardDelegate;
import com.dallevex.niko.linkmic_award.widget.adapter.delegate.VideoMicQueueDelegate;
import com.dallevex.niko.linkmic_award.widget.interfaces.IBusiness;
import com.dallevex.niko.linkmic_award.widget.interfaces.IListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class VideoAwardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements IBusiness {
    private Context mContext;

    LayoutInflater mInflater;
    IListener mListener;
    /**
     * setData stores the caller's list itself rather than a copy, so later updates add and remove
     * rows in that same list.
     */
    List<DataWrapper> mDataList = new ArrayList<>();
    AdapterDelegatesManager mDelegatesManager;

    public VideoAwardAdapter(Context context, IListener listener) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mListener = listener;
        mDelegatesManager = new AdapterDelegatesManager();
        // The keys 1 and 2 must match the type values set in updateAward and updateMicQueue and
        // checked by each delegate's isForViewType.
        mDelegatesManager
                .addDelegate(1, new VideoAwardDelegate(mContext,this))
                .addDelegate(2, new VideoMicQueueDelegate(mContext,this));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return mDelegatesManager.onCreateViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        mDelegatesManager.onBindViewHolder(mDataList,position,holder,payloads);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        mDelegatesManager.onBindViewHolder(mDataList,position,holder);
    }


    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mDelegatesManager.getItemViewType(mDataList,position);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        mDelegatesManager.onViewRecycled(holder);
    }


    public void setData(List<DataWrapper> dataList) {
        mDataList = dataList;
        notifyDataSetChanged();
    }

    public IListener getListener() {
        return mListener;
    }

    public void updateMicQueue(List<McUser> users) {
        // A null user list leaves the rows unchanged.
        if (users != null) {
            DataWrapper dataWrapper = new DataWrapper();
            dataWrapper.type = 2;
            dataWrapper.data = users;

            if (mDataList != null && mDataList.size() > 0) {
                // Removing the old queue row first keeps only one row of this type. For example,
                // [award, queue] becomes [award] and then [award, newQueue].
                removeData(2);

                mDataList.add(mDataList.size(), dataWrapper);
            } else {
                // A null or empty list is replaced by a fresh list that holds only this row.
                mDataList = new ArrayList<>();
                mDataList.add(dataWrapper);
            }

            notifyDataSetChanged();
        }
    }

    public void updateAward(QueryOverAllInfoRsp info) {
        if (info != null) {
            DataWrapper dataWrapper = new DataWrapper();
            dataWrapper.type = 1;
            dataWrapper.data = info;

            if (mDataList != null && mDataList.size()>0){
                removeData(1);
                // Inserting at index 0 keeps the award row above the queue row, which is appended
                // at the end.
                mDataList.add(0,dataWrapper);
            }else {
                mDataList = new ArrayList<>();
                mDataList.add(dataWrapper);
            }

            notifyDataSetChanged();

        }else {
            // A null response removes the award row and leaves any queue row in place.
            removeData(1);
            notifyDataSetChanged();
        }
    }

    private void removeData(int type){
        // Removing through the iterator lets the loop delete items while it walks the list without
        // a ConcurrentModificationException; every row with a matching type is removed.
        Iterator<DataWrapper> it = mDataList.iterator();

        while (it.hasNext()){
            DataWrapper data = it.next();
            if (data.type == type){
                it.remove();
            }
        }

    }
}
