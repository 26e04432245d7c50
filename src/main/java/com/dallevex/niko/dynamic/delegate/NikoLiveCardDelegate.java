/*
 * Shows a live-room card in a staggered grid feed. isForViewType accepts only wrappers of type 4
 * that carry a ContentRsp with iType 1 and a present tLiveRoomRsp. onCreateViewHolder inflates the
 * card layout and builds a MyViewHolder with the shared click listener. onBindViewHolder hands the
 * ContentRsp to the holder, and onViewRecycled lets the widget release its image.
 */
package com.dallevex.niko.dynamic.delegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.duowan.Show.ContentRsp;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.common.widget.adapterdelegate.AdapterDelegate;
import com.dallevex.niko.common.widget.adapterdelegate.DataWrapper;
import com.dallevex.niko.dynamic.view.custom_ui.NikoLiveCardWidget;

import huya.com.libcommon.widget.BaseBindViewHolder;

import java.util.List;

/**
 * 直播卡片
 */
public class NikoLiveCardDelegate extends AdapterDelegate<DataWrapper> {
    /**
     * Replaced on every onCreateViewHolder call, so it only refers to the most recently inflated
     * card.
     */
    protected View mRootView;
    protected NikoLiveCardWidget.OnItemClickListener mListener;

    public NikoLiveCardDelegate(NikoLiveCardWidget.OnItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    protected boolean isForViewType(DataWrapper dataWrapper, int position) {
        if (dataWrapper.type != 4) {
            return false;
        }
        if (!(dataWrapper.data instanceof ContentRsp)) {
            return false;
        }
        ContentRsp data = (ContentRsp) dataWrapper.data;
        // Only iType 1 is handled here; an item with iType 3, for example, falls through to false.
        if (data.iType == 1) {
            if (data.tLiveRoomRsp == null) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        mRootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.niko_item_live_card, parent, false);
        return new MyViewHolder(mRootView, mListener);
    }

    @Override
    protected void onBindViewHolder(DataWrapper item, int holderPosition, RecyclerView.ViewHolder viewHolder, List<Object> payloads) {
        // Holders of other types are ignored. The cast of item.data to ContentRsp relies on
        // isForViewType admitting only ContentRsp items.
        if (viewHolder instanceof MyViewHolder) {
            ((MyViewHolder) viewHolder).onBindView((ContentRsp) item.data);
        }
    }

    @Override
    protected void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof MyViewHolder) {
            ((MyViewHolder) holder).onViewRecycled();
        }
    }

    public class MyViewHolder extends BaseBindViewHolder {
        @BindView(R.id.list_view)
        public NikoLiveCardWidget mView;

        public MyViewHolder(View itemView, NikoLiveCardWidget.OnItemClickListener listener) {
            super(itemView);
            // The cast requires mView's params to be the staggered grid's own type. mView must
            // already be bound when super(itemView) returns, because it is read right away.
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) mView.getLayoutParams();
            layoutParams.setFullSpan(false);//不占用一行
            mView.setLayoutParams(layoutParams);
            mView.setListener(listener);
        }

        void onViewRecycled() {
            if (mView != null) {
                mView.onViewRecycledImage();
            }
        }

        void onBindView(ContentRsp contentRsp) {
            //noinspection ConstantConditions
            itemView.setTag(contentRsp);
            // Copies the wrapper's statistics and extra data onto the room object, so the widget
            // receives them together with the room. tLiveRoomRsp was checked non-null in
            // isForViewType.
            contentRsp.tLiveRoomRsp.mStatCount = contentRsp.mStatCount;
            contentRsp.tLiveRoomRsp.sExtra = contentRsp.sExtra;
            mView.bindView(contentRsp.tLiveRoomRsp, ResourceUtils.getString(R.string.hot_live));
        }
    }
}
