/*
 * Lays out rows of three live-room cards. Each NikoThreeCardBean row inflates niko_item_three_card
 * and binds its three room beans to widget_1, widget_2 and widget_3. The second and third widgets
 * are set up in a trimmed form with name and viewer count hidden, and the third also hides its
 * live state. A tap on any widget reports that widget's own room bean to one replaceable listener,
 * which starts as a no-op. setData swaps the list and redraws every row, and recycling lets all
 * three widgets release their images.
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
import com.dallevex.niko.dynamic.view.custom_ui.NikoThreeCardListWidget;
import com.dallevex.niko.dynamic.view.custom_ui.bean.NikoRoomCardBean;
import com.dallevex.niko.dynamic.view.custom_ui.bean.NikoThreeCardBean;

import huya.com.libcommon.widget.BaseBindViewHolder;

import java.util.ArrayList;
import java.util.List;

public class NikoThreeCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<NikoThreeCardBean> mItems;
    NikoThreeCardListWidget.OnItemClickListener mListener;

    public NikoThreeCardAdapter(Context context) {
        this.mContext = context;
        // Default no-op keeps mListener non-null until setListener is called.
        mListener = new NikoThreeCardListWidget.OnItemClickListener() {
            @Override
            public void onItemClick(View view, NikoRoomCardBean nikoRoomCardBean) {

            }
        };
        mItems = new ArrayList<>();
    }

    public void setListener(NikoThreeCardListWidget.OnItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.niko_item_three_card, parent, false);
        return new ThreeCardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final NikoThreeCardBean bean = mItems.get(position);
        ((ThreeCardViewHolder) holder).bindView(bean,position);
    }

    @Override
    public int getItemCount() {
        return mItems != null ? mItems.size() : 0;
    }

    public void setData(List<NikoThreeCardBean> items) {
        // The caller's list is used directly, so later edits to it appear only after another
        // notify call.
        this.mItems = items;
        notifyDataSetChanged();
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        ((ThreeCardViewHolder) holder).onViewRecycled();
    }

    public class ThreeCardViewHolder extends BaseBindViewHolder{
        @BindView(R.id.root_layout)
        public ViewGroup mRootView;
        @BindView(R.id.widget_1)
        public NikoLiveRoomWidget mRoomWidget1;
        @BindView(R.id.widget_2)
        public NikoLiveRoomWidget mRoomWidget2;
        @BindView(R.id.widget_3)
        public NikoLiveRoomWidget mRoomWidget3;

        /**
         * Relies on the widget fields being assigned by the time super returns, because they are
         * used right after. The hiding is done once per holder rather than on each bind, since
         * every row uses the same layout.
         */
        ThreeCardViewHolder(View itemView) {
            super(itemView);
            mRoomWidget2.hideUIOfName();
            mRoomWidget2.hideUIOfViewerCount();
            mRoomWidget3.hideUIOfName();
            mRoomWidget3.hideUIOfViewerCount();
            mRoomWidget3.hideUIOfLiveState();
        }


        void bindView(final NikoThreeCardBean bean , int position) {
            // Stores this row's bean on the item view, replacing the tag left by any earlier bind
            // of a reused holder.
            itemView.setTag(bean);
            mRoomWidget1.bindView(bean.getRoomCardBean1());
            mRoomWidget2.bindView(bean.getRoomCardBean2());
            mRoomWidget3.bindView(bean.getRoomCardBean3());
            // Each listener captures the bean from this bind. Rebinding a reused holder replaces
            // all three listeners, so no tap reports an older row's rooms.
            mRoomWidget1.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    mListener.onItemClick(view, bean.getRoomCardBean1());
                }
            });
            mRoomWidget2.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    mListener.onItemClick(view, bean.getRoomCardBean2());
                }
            });
            mRoomWidget3.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    mListener.onItemClick(view, bean.getRoomCardBean3());
                }
            });
        }


        /**
         * Releases images on all three widgets, including the ones with part of their UI hidden.
         */
        void onViewRecycled() {
            mRoomWidget1.onViewRecycledImage();
            mRoomWidget2.onViewRecycledImage();
            mRoomWidget3.onViewRecycledImage();
        }
    }
    
    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is reused only for the same position.
        return position;
    }
}
