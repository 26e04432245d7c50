/*
 * Keeps its own copy of the entries and binds each row from one AnchorNoticeOrder; mIsMyself,
 * fixed at construction, gives every row the same button mode. Taps go to one OnClickListener,
 * read at tap time. The order is captured at bind time, so a recycled row reports the entry it now
 * shows.
 */
package com.dallevex.niko.usersystem.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.duowan.Show.AnchorNoticeOrder;
import com.dallevex.niko.R;
import com.dallevex.niko.usersystem.util.AppointmentDateUtil;

import java.util.ArrayList;
import java.util.List;

import huya.com.libcommon.widget.BaseBindViewHolder;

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

    /**
     * Copies the entries, so null clears the list, and redraws every row.
     */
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.niko_item_appointment_list, parent, false);
        return new AppointmentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AppointmentViewHolder holder, int position) {
        final AnchorNoticeOrder order = mListData.get(position);
        // The time text is built from LShowTime and the row's context.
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
            // The button toggles: it shows the new state at once, as the data card's switch does.
            showOrdered(holder.mButton, order.iStatus == STATUS_ORDERED);
            // The selected state stands for subscribed, and a tap flips it. Example: an entry with
            // iStatus 0 starts selected with the cancel text; a tap sends onToggleClick(false,
            // order) and turns the button to subscribe; a second tap sends true.
            holder.mButton.setOnClickListener(v -> {
                // With no listener, the tap neither reports nor changes the button.
                if (mOnClickListener != null) {
                    boolean add = !v.isSelected();
                    mOnClickListener.onToggleClick(add, order);
                    showOrdered(holder.mButton, add);
                }
            });
        }
    }

    /**
     * Selected state and text are set together, so isSelected is what the next tap reads as the
     * current state.
     */
    private static void showOrdered(TextView button, boolean ordered) {
        button.setSelected(ordered);
        button.setText(ordered ? R.string.cancel : R.string.niko_subscribe);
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

    /**
     * NikoAppointmentListAdapter$AppointmentViewHolder_ViewBinding sets and clears these three
     * fields.
     */
    static class AppointmentViewHolder extends BaseBindViewHolder {
        @BindView(R.id.tv_time)
        TextView mTime;
        @BindView(R.id.tv_content)
        TextView mContent;
        @BindView(R.id.tv_operate)
        TextView mButton;

        AppointmentViewHolder(View itemView) {
            super(itemView);
        }
    }
}
