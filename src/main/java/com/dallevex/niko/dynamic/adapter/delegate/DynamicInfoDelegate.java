/*
 * Shows a moment, held as MomentInfoMore, as a DynamicView for list items whose type equals
 * 536870911. Creation builds the view with the Activity and click listener given to the
 * constructor. Binding passes the data, the Activity and the position to DynamicView.bindData, and
 * recycling calls DynamicView.onRecycled.
 */
package com.dallevex.niko.dynamic.adapter.delegate;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.duowan.Show.MomentInfoMore;
import com.dallevex.niko.common.widget.adapterdelegate.AdapterDelegate;
import com.dallevex.niko.common.widget.adapterdelegate.DataWrapper;
import com.dallevex.niko.dynamic.widget.DynamicView;

import java.util.List;

public class DynamicInfoDelegate extends AdapterDelegate<List<DataWrapper>> {
    Activity mActivity;
    View.OnClickListener mClickListener;


    public DynamicInfoDelegate(Activity activity, View.OnClickListener listener) {
        mActivity = activity;
        mClickListener = listener;
    }

    @Override
    protected boolean isForViewType(@NonNull List<DataWrapper> items, int position) {
        // Positions past the end of the list return false instead of reaching get(), which would
        // throw.
        if (position >= items.size()) return false;
        return items.get(position).type == 536870911;

    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        DynamicView dynamicView = new DynamicView(mActivity);
        dynamicView.setClickListener(mClickListener);
        // An empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract;
        // toString only calls super.
        return new RecyclerView.ViewHolder(dynamicView) {
            @NonNull
            @Override
            public String toString() {
                return super.toString();
            }
        };
    }

    @Override
    protected void onBindViewHolder(@NonNull List<DataWrapper> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {

        // The cast assumes every item of this type carries a MomentInfoMore.
        MomentInfoMore momentInfoNewInfo = (MomentInfoMore) items.get(position).data;
        DynamicView dynamicView = (DynamicView) holder.itemView;
        dynamicView.bindData(momentInfoNewInfo, mActivity, position);
    }


    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // Only holders whose view is a DynamicView are told they were recycled; any other holder
        // is ignored rather than failing on the cast.
        if (holder.itemView instanceof DynamicView) {
            DynamicView dynamicView = (DynamicView) holder.itemView;
            dynamicView.onRecycled();
        }

    }
}
