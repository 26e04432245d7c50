/*
 * Shows each element of a list as one text row, using String.valueOf on the element. The first
 * load, or any load while the held list is null or empty, clones the input and redraws every row.
 * Later loads run DiffUtil between the held list and the incoming one, where two items match only
 * when equals holds. Only the resulting inserts, removals and moves are sent to the RecyclerView.
 * The adapter keeps its own shallow copy, so later changes to the caller's list are not seen until
 * setData runs again.
 */
package com.dallevex.niko.linkmic_award.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevex.niko.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 级别滚动控件适配器
 *
 */

public class LevelPickerAdapter<T> extends RecyclerView.Adapter<LevelPickerAdapter.LevelPickerViewHolder> {

    private Context mContext;
    private ArrayList<T> mDataList;

    /**
     * One callback instance is reused for every diff; setData loads it with the two lists before
     * each calculation.
     */
    private DayDiffCallback mDiffCallback;

    public LevelPickerAdapter(Context context) {
        mContext = context;
        mDiffCallback = new DayDiffCallback<>();
    }

    public void setData(ArrayList<T> dataList) {
        // getItemCount reports 0 for a null or empty list, so there is nothing to diff against; a
        // full refresh is used instead.
        if (mDataList == null || mDataList.size() == 0) {
            mDataList = (ArrayList<T>) dataList.clone();
            notifyDataSetChanged();
        } else {
            // The diff must run before mDataList is replaced so it compares the rows on screen
            // with the new data. For example, old [1, 2, 3] and new [1, 3, 4] give a removal of 2
            // and an insertion of 4 at the end.
            mDiffCallback.setData(mDataList, dataList);
            // Passing true asks DiffUtil to report moved items as moves rather than as a removal
            // plus an insertion.
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(mDiffCallback, true);
            mDataList = (ArrayList<T>) dataList.clone();
            // Updates are dispatched only after mDataList holds the new copy, so item counts match
            // the new list when RecyclerView rebinds.
            diffResult.dispatchUpdatesTo(this);
        }
    }

    public class LevelPickerViewHolder extends RecyclerView.ViewHolder {
        TextView mTextView;

        public LevelPickerViewHolder(View itemView) {
            super(itemView);
            // The inflated layout's root view must itself be a TextView, or this cast throws.
            mTextView = (TextView) itemView;
        }
    }

    @Override
    public LevelPickerAdapter<T>.LevelPickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        return new LevelPickerViewHolder(inflater.inflate(R.layout.niko_item_date_picker, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LevelPickerAdapter.LevelPickerViewHolder holder, int position) {
        holder.mTextView.setText(String.valueOf(mDataList.get(position)));
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    /**
     * Both checks use equals, so an element whose value changed is reported as one item removed
     * and another inserted, never as a changed item.
     */
    private class DayDiffCallback<T> extends DiffUtil.Callback{

        private List<T> mOldList;
        private List<T> mNewList;

        public void setData(List<T> oldList, List<T> newList){
            mOldList = oldList;
            mNewList = newList;
        }


        @Override
        public int getOldListSize() {
            return mOldList == null ? 0 : mOldList.size();
        }

        @Override
        public int getNewListSize() {
            return mNewList == null ? 0 : mNewList.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            T oldItem = mOldList.get(oldItemPosition);
            T newItem = mNewList.get(newItemPosition);
            return oldItem.equals(newItem);
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            T oldItem = mOldList.get(oldItemPosition);
            T newItem = mNewList.get(newItemPosition);
            return oldItem.equals(newItem);
        }
    }
}
