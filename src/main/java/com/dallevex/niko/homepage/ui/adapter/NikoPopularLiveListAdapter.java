/*
 * Shows a list of live-room cards, inflating niko_item_live_room for each row and passing each
 * NikoRoomCardBean to that row's NikoLiveRoomWidget. Clicks go to a replaceable
 * OnItemClickListener, which starts as a no-op, so taps before setListener do nothing. setData
 * swaps in the caller's list and redraws every row, and recycled rows let their widget release its
 * images.
 */
package com.dallevex.niko.homepage.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.internal.DebouncingOnClickListener;

import com.dallevex.niko.R;
import com.dallevex.niko.dynamic.view.custom_ui.NikoLiveRoomWidget;
import com.dallevex.niko.dynamic.view.custom_ui.NikoPopularLiveListWidget;
import com.dallevex.niko.dynamic.view.custom_ui.bean.NikoRoomCardBean;

import huya.com.libcommon.widget.BaseBindViewHolder;

import java.util.ArrayList;
import java.util.List;

public class NikoPopularLiveListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<NikoRoomCardBean> mItems;
    NikoPopularLiveListWidget.OnItemClickListener mListener;

    public NikoPopularLiveListAdapter(Context context) {
        this.mContext = context;
        // No-op default so that mListener is non-null until setListener replaces it.
        mListener = new NikoPopularLiveListWidget.OnItemClickListener() {
            @Override
            public void onItemClick(View view, NikoRoomCardBean nikoRoomCardBean) {
            }

            @Override
            public void onBtnRefreshClick(View view){

            }
        };
        mItems = new ArrayList<>();
    }

    public void setListener(NikoPopularLiveListWidget.OnItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.niko_item_live_room, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final NikoRoomCardBean bean = mItems.get(position);
        ((MyViewHolder) holder).bindView(bean,position);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        ((MyViewHolder) holder).onViewRecycledImage();
    }

    @Override
    public int getItemCount() {
        return mItems != null ? mItems.size() : 0;
    }

    public void setData(List<NikoRoomCardBean> items) {
        // Keeps the caller's list without copying it. A null list yields zero items.
        this.mItems = items;
        notifyDataSetChanged();
    }

    public class MyViewHolder extends BaseBindViewHolder {

        @BindView(R.id.root_layout)
        public NikoLiveRoomWidget mView;

        MyViewHolder(View itemView) {
            super(itemView);
        }

        void bindView(final NikoRoomCardBean bean , int position) {
            mView.bindView(bean);
            // Cards with a zero mUdbId get no click handler. Clearing it here matters because a
            // reused holder may still carry the listener from an earlier bean.
            if(bean.mUdbId == 0 ){
                mView.setOnClickListener(null);
                return;
            }
            // Debounced so rapid repeat taps don't fire onItemClick twice. mListener is read at
            // click time, so a later setListener also takes effect on rows already bound.
            mView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    mListener.onItemClick(view, bean);
                }
            });
        }

        void onViewRecycledImage() {
            mView.onViewRecycledImage();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView reuses a holder only for the same
        // position.
        return position;
    }
}
