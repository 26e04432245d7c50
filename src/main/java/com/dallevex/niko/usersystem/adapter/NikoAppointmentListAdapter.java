package com.dallevex.niko.usersystem.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.duowan.Show.AnchorNoticeOrder;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.usersystem.util.AppointmentDateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * An anchor's upcoming lives: time and content, with an edit button for the anchor and a
 * subscribe toggle for the audience.
 */
public class NikoAppointmentListAdapter extends RecyclerView.Adapter<NikoAppointmentListAdapter.AppointmentViewHolder> {

    /**
     * iStatus of an entry the user subscribed to; 1 is not subscribed.
     */
    private static final int STATUS_ORDERED = 0;

    private final boolean mIsMyself;
    private final List<AnchorNoticeOrder> mListData = new ArrayList<>();
    private OnClickListener mOnClickListener;

    public NikoAppointmentListAdapter(boolean isMyself) {
        mIsMyself = isMyself;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public void setListData(List<AnchorNoticeOrder> listData) {
        mListData.clear();
        if (listData != null) {
            mListData.addAll(listData);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public AppointmentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LinearLayout item = new LinearLayout(context);
        item.setOrientation(LinearLayout.HORIZONTAL);
        item.setGravity(Gravity.CENTER_VERTICAL);
        int padding = CommonUtil.dp2px(16);
        item.setPadding(padding, padding / 2, padding, padding / 2);
        item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        TextView time = new TextView(context);
        time.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        TextView content = new TextView(context);
        content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        texts.addView(time);
        texts.addView(content);
        item.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        TextView button = new TextView(context);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        button.setPadding(padding / 2, padding / 4, padding / 2, padding / 4);
        item.addView(button);
        return new AppointmentViewHolder(item, time, content, button);
    }

    @Override
    public void onBindViewHolder(@NonNull AppointmentViewHolder holder, int position) {
        final AnchorNoticeOrder order = mListData.get(position);
        holder.mTime.setText(AppointmentDateUtil.buildTime(order.LShowTime, holder.itemView.getContext()));
        holder.mContent.setText(order.sContent);
        if (mIsMyself) {
            holder.mButton.setText(R.string.click_edit);
            holder.mButton.setOnClickListener(v -> {
                if (mOnClickListener != null) {
                    mOnClickListener.onEditClick(order);
                }
            });
        } else {
            final boolean ordered = order.iStatus == STATUS_ORDERED;
            holder.mButton.setText(ordered ? R.string.cancel : R.string.niko_subscribe);
            holder.mButton.setOnClickListener(v -> {
                if (mOnClickListener != null) {
                    mOnClickListener.onToggleClick(!ordered, order);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mListData.size();
    }

    public interface OnClickListener {
        /**
         * @param isAdd true to subscribe, false to cancel the subscription
         */
        void onToggleClick(boolean isAdd, AnchorNoticeOrder anchorNoticeOrder);

        void onEditClick(AnchorNoticeOrder anchorNoticeOrder);
    }

    static class AppointmentViewHolder extends RecyclerView.ViewHolder {
        final TextView mTime;
        final TextView mContent;
        final TextView mButton;

        AppointmentViewHolder(LinearLayout itemView, TextView time, TextView content, TextView button) {
            super(itemView);
            mTime = time;
            mContent = content;
            mButton = button;
        }
    }
}
