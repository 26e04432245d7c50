/*
 * Lists voice rooms, inflating niko_item_live_voice_room for each row and binding each
 * NikoRoomVoiceBean to that row's NikoVoiceRoomWidget. All rows share one View.OnClickListener.
 * Instead of capturing the bean, each bind stores it, or its nested mNikoLiveRoomTarsBean, as the
 * widget's tag for that listener to read. setData swaps the list and redraws every row.
 */
package com.dallevex.niko.homepage.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.dallevex.niko.R;
import com.dallevex.niko.dynamic.view.custom_ui.NikoVoiceRoomWidget;
import com.dallevex.niko.dynamic.view.custom_ui.bean.NikoRoomVoiceBean;

import huya.com.libcommon.widget.BaseBindViewHolder;

import java.util.ArrayList;
import java.util.List;

public class NikoVoiceRoomListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<NikoRoomVoiceBean> mItems;
    /**
     * Must be set before the adapter creates holders, because each holder copies it only once, in
     * its constructor.
     */
    private View.OnClickListener mOnChildViewClickListener;

    public NikoVoiceRoomListAdapter(Context context) {
        this.mContext = context;
        mItems = new ArrayList<>();
    }

    public void setOnChildViewClickListener(View.OnClickListener listener) {
        this.mOnChildViewClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.niko_item_live_voice_room, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final NikoRoomVoiceBean bean = mItems.get(position);
        ((MyViewHolder) holder).bindView(bean, position);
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

    public void setData(List<NikoRoomVoiceBean> items) {
        this.mItems = items;
        notifyDataSetChanged();
    }

    public class MyViewHolder extends BaseBindViewHolder {

        @BindView(R.id.root_layout)
        public NikoVoiceRoomWidget mView;

        MyViewHolder(View itemView) {
            super(itemView);
            // Read only here, so holders created before setOnChildViewClickListener keep the
            // earlier value, which may be null, until they are recreated.
            mView.setOnClickListener(mOnChildViewClickListener);
        }

        void bindView(final NikoRoomVoiceBean bean, int position) {
            mView.bindView(bean);
            // The tag's type depends on this branch: the nested bean when present, otherwise the
            // outer bean. Whatever reads the tag must handle both types.
            if (bean.mNikoLiveRoomTarsBean == null) {
                LogUtils.e(" " + " is " + " null ");
                mView.setTag(bean);
            } else {
                mView.setTag(bean.mNikoLiveRoomTarsBean);
            }

        }

        void onViewRecycledImage() {
            mView.onViewRecycledImage();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is reused only for the same position.
        return position;
    }
}
