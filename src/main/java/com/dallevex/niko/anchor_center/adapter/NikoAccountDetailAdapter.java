/*
 * Shows account detail entries as rows of description, deal time, and amount with unit, coloring
 * the amount by whether the entry is an expense. setData either replaces the list with a copy or
 * appends to it, while getItemCount and getItem treat a missing list as empty. Outside the
 * official environment, a long press toasts the entry's change type and source description.
 */
package com.dallevex.niko.anchor_center.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.basebiz.env.NikoEnv;
import com.dallevex.niko.payment.balance.data.bean.DetailsBean;

import java.util.ArrayList;
import java.util.List;

public class NikoAccountDetailAdapter extends RecyclerView.Adapter<NikoAccountDetailAdapter.ViewHolder> {

    /**
     * Null until the first non-empty setData call; it always holds the adapter's own copy, never
     * the caller's list.
     */
    private List<DetailsBean> mItems;

    /**
     * Null or empty input is ignored, so this method cannot clear the list. With append=true but
     * no list yet, the copy branch runs: a first load of 20 items gives a new list of 20.
     */
    public void setData(List<? extends DetailsBean> items, boolean append) {
        if (items != null && items.size() > 0) {
            if (append && mItems != null) {
                mItems.addAll(items);
            } else {
                mItems = new ArrayList<>(items);
            }
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemLayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.niko_detail_list_item_layout, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemLayout);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DetailsBean details = getItem(position);
        if (details != null) {
            holder.title.setText(details.getDescription());
            holder.time.setText(details.getDealTime());
            // Joins amount and unit with one space; for example, "50" and "coins" give "50 coins".
            holder.amount.setText(details.getAmount().concat(" ").concat(details.getUnit()));
            if (details.isExpend()) {
                //消费
                holder.amount.setTextColor(Color.parseColor("#00aeff"));
            } else {
                //收入
                holder.amount.setTextColor(Color.parseColor("#ff5364"));
            }

            // The listener's handler returns false, so the long press is not consumed.
            if (!NikoEnv.isOfficial()) {
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (TextUtils.isEmpty(details.getSourceDescription())) {
                            ToastUtil.showLong(details.getChangeType() + "   ===desc is null");
                        } else {
                            ToastUtil.showLong(details.getChangeType() + "  " + details.getSourceDescription());
                        }
                        return false;
                    }
                });
            }


        }
    }

    @Override
    public int getItemCount() {
        return mItems != null ? mItems.size() : 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView title, time, amount;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            time = itemView.findViewById(R.id.time);
            amount = itemView.findViewById(R.id.amount);
        }
    }

    private DetailsBean getItem(int index) {
        // Positions past the end yield null, and onBindViewHolder then skips the row.
        return mItems != null && index < mItems.size() ? mItems.get(index) : null;
    }

}
