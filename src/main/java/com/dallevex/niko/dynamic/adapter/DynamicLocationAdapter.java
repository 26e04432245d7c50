/*
 * Shows search results as rows, filling each row's name and vicinity text from one
 * SearchNearbyInfo in the base adapter's list. The first row can carry an optional mark. A row
 * click is passed to the base class's item listener along with the item and its position.
 */
package com.dallevex.niko.dynamic.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.duowan.Show.SearchNearbyInfo;
import com.dallevex.niko.R;
import com.dallevex.niko.usersystem.adapter.base.BaseRcvAdapter;

public class DynamicLocationAdapter extends BaseRcvAdapter<SearchNearbyInfo,DynamicLocationAdapter.MomentLocationViewHolder> {

    /**
     * When true, only the row at position 0 shows the mark, and every other row hides it. The
     * setter does not refresh rows, so set it before binding or notify afterwards.
     */
    private boolean mIsNeedShowRedOk;

    @Override
    public MomentLocationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.niko_item_moment_location,parent,false);
        return new DynamicLocationAdapter.MomentLocationViewHolder(view);
    }

    public void setIsNeedShowRedOk(boolean mIsNeedShowRedOk) {
        this.mIsNeedShowRedOk = mIsNeedShowRedOk;
    }

    @Override
    public void onBindViewHolder(MomentLocationViewHolder holder, final int position) {
        final SearchNearbyInfo data = mDataList.get(position);
        holder.mTvName.setText(data.getSName());
        holder.mTvVicinity.setText(data.sVicinity);
        // Both branches set visibility because holders are reused. Without the else branch, a
        // recycled first-row holder would keep its mark at another position, and GONE also frees
        // the mark's space.
        if(position == 0 && mIsNeedShowRedOk){
            holder.mRedOk.setVisibility(View.VISIBLE);
        }else {
            holder.mRedOk.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mItemClickListener != null){
                    mItemClickListener.onItemClick(view,mDataList.get(position),position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView sees zero rows.
        if (mDataList != null)
            return mDataList.size();
        else
            return 0;
    }

    public static class MomentLocationViewHolder extends RecyclerView.ViewHolder{

        TextView mTvName;
        TextView mTvVicinity;
        View mRedOk;

        public MomentLocationViewHolder(View itemView) {
            super(itemView);
            mTvName = itemView.findViewById(R.id.tv_location_name);
            mTvVicinity = itemView.findViewById(R.id.tv_location_vicinity);
            mRedOk = itemView.findViewById(R.id.iv_red_ok);
        }
    }

}
