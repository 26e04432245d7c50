/*
 * Renders live-room entries as voice-room cards in a RecyclerView adapter built from delegates. A
 * wrapper matches only when its type is 1 and its data is a NikoLiveRoomTarsBean. Each match gets
 * a full-width NikoVoiceRoomWidget, and its bean is wrapped in a NikoRoomVoiceBean for display.
 * The widget's image is released when the holder is recycled. The one click listener given to the
 * constructor is shared by every card.
 */
package com.dallevex.niko.dynamic.delegate;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevex.niko.common.widget.adapterdelegate.AdapterDelegate;
import com.dallevex.niko.common.widget.adapterdelegate.DataWrapper;
import com.dallevex.niko.dynamic.view.custom_ui.NikoVoiceRoomWidget;
import com.dallevex.niko.dynamic.view.custom_ui.bean.NikoRoomVoiceBean;
import com.dallevex.niko.homepage.data.bean.NikoLiveRoomTarsBean;

import huya.com.libcommon.widget.BaseBindViewHolder;

import java.util.List;

public class NikoVoiceRoomPageItemDelegate extends AdapterDelegate<DataWrapper> {

    /**
     * Passed as is to every holder this delegate creates, so all cards report taps to the same
     * listener.
     */
    protected View.OnClickListener mListener;

    public NikoVoiceRoomPageItemDelegate(View.OnClickListener listener) {
        this.mListener = listener;
    }

    public class MyViewHolder extends BaseBindViewHolder {

        public NikoVoiceRoomWidget mView;

        public MyViewHolder(NikoVoiceRoomWidget itemView, View.OnClickListener listener) {
            super(itemView);
            this.mView = itemView;
            this.mView.setOnClickListener(listener);
        }


        void onViewRecycled() {
            if (mView != null) {
                mView.onViewRecycledImage();
            }
        }

        /**
         * The bean is stored as the clicked view's tag, so the shared listener, which receives
         * only the view, can read back which room was tapped.
         */
        void onBindView(NikoLiveRoomTarsBean data) {
            mView.bindView(new NikoRoomVoiceBean(data));
            itemView.setTag(data);
        }

    }

    @Override
    protected boolean isForViewType(DataWrapper wrapper, int position) {
        // The cast in onBindViewHolder relies on both checks here, so a type-1 wrapper holding any
        // other data is rejected.
        if (wrapper.type != 1) {
            return false;
        }
        return (wrapper.data instanceof NikoLiveRoomTarsBean);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        NikoVoiceRoomWidget widget = new NikoVoiceRoomWidget(parent.getContext());
        widget.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new MyViewHolder(widget, mListener);
    }

    @Override
    protected void onBindViewHolder(DataWrapper wrapper, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder viewHolder = (MyViewHolder) holder;
            NikoLiveRoomTarsBean o = (NikoLiveRoomTarsBean) wrapper.data;
            viewHolder.onBindView(o);
        }
    }

    @Override
    protected void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Holders created by other delegates are skipped, since only this delegate's cards carry a
        // widget image to release.
        if (holder instanceof MyViewHolder) {
            ((MyViewHolder) holder).onViewRecycled();
        }
    }
}
