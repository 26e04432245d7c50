/*
 * Supplies a single-column live-room card for wrapped content items that point at a live room.
 * isForViewType claims wrapper type 4 only when the ContentRsp has iType 2 and a non-null
 * tLiveRoomRsp, leaving iType 4 moments to NikoDynamicCardDelegate. Binding copies stats fields
 * onto the room response and passes it to NikoLiveCardWidget together with the follow tag string.
 * Recycling releases the widget's images.
 */
package com.dallevex.niko.dynamic.delegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.duowan.Show.ContentRsp;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.common.widget.adapterdelegate.AdapterDelegate;
import com.dallevex.niko.common.widget.adapterdelegate.DataWrapper;
import com.dallevex.niko.dynamic.view.custom_ui.NikoLiveCardWidget;

import huya.com.libcommon.widget.BaseBindViewHolder;

import java.util.List;

/**
 * 关注
 */
public class NikoFollowCardDelegate extends AdapterDelegate<DataWrapper> {

    protected View mRootView;
    protected NikoLiveCardWidget.OnItemClickListener mListener;

    public NikoFollowCardDelegate(NikoLiveCardWidget.OnItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    protected boolean isForViewType(DataWrapper item, int position) {
        if (item.type != 4) {
            return false;
        }
        if (!(item.data instanceof ContentRsp)) {
            return false;
        }
       ContentRsp contentRsp = (ContentRsp) item.data;

        // Example: a type 4 wrapper holding a ContentRsp with iType 2 and a room returns true; the
        // same with a null room logs and returns false, so onBindView can read tLiveRoomRsp
        // without a null check.
        if (contentRsp.iType != 2) {
            return false;
        }
        if (contentRsp.tLiveRoomRsp == null) {
            LogUtils.e("contentRsp.tLiveRoomRsp == null");
            return false;
        }
        return true;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        mRootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.niko_item_live_card, parent, false);

        return new MyViewHolder(mRootView, mListener);
    }

    @Override
    protected void onBindViewHolder(DataWrapper data, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        if (holder instanceof MyViewHolder) {
            ((MyViewHolder) holder).onBindView((ContentRsp) data.data);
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


        /**
         * mView is read right after super(view), which must therefore have bound it; the card
         * occupies one column of the staggered grid.
         */
        public MyViewHolder(View view, NikoLiveCardWidget.OnItemClickListener listener) {
            super(view);
            StaggeredGridLayoutManager.LayoutParams layoutParams =
                    (StaggeredGridLayoutManager.LayoutParams) mView.getLayoutParams();
            layoutParams.setFullSpan(false);
            mView.setLayoutParams(layoutParams);
            mView.setListener(listener);
        }

        void onViewRecycled() {
            if (mView != null) {
                mView.onViewRecycledImage();
            }
        }

        void onBindView(ContentRsp contentRsp) {
            // Tagging the item view with the response lets code holding only the view get the
            // bound ContentRsp back.
            itemView.setTag(contentRsp);
            // The widget only receives tLiveRoomRsp, so the wrapper's stat count and extra string
            // are copied onto it first.
            contentRsp.tLiveRoomRsp.mStatCount = contentRsp.mStatCount;
            contentRsp.tLiveRoomRsp.sExtra = contentRsp.sExtra;
            mView.bindView(contentRsp.tLiveRoomRsp, ResourceUtils.getString(R.string.niko_follow_tag));

        }

    }
}
