/*
 * RecyclerView adapter that shows charge packages as rows, each with a diamond amount and a price
 * button. Each bound row keeps its package as the item view's tag. A pay tap passes that item view
 * to the registered listener, which can then read the package back from the tag. setDataList
 * replaces the whole list and refreshes the rows.
 */
package com.dallevex.niko.payment.charge.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dallevex.niko.NiMoApplication;
import com.dallevex.niko.R;
import com.dallevex.niko.payment.charge.data.bean.ChargePkgItemBean;

import huya.com.libcommon.view.listener.NoFastClickListener;
import huya.com.libcommon.widget.BaseBindViewHolder;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public class NikoChargePkgInfoAdapter extends RecyclerView.Adapter<NikoChargePkgInfoAdapter.ItemViewHolder> {

    /**
     * Set here and never reassigned, so the null check in getItemCount never takes its zero
     * branch.
     */
    private List<ChargePkgItemBean> mItemList = new CopyOnWriteArrayList<>();
    private OnPayListener mOnPayListener;

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(NiMoApplication.getContext())
                .inflate(R.layout.niko_item_charge_pkg, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        ChargePkgItemBean info = mItemList.get(position);
        holder.tvPkgInfo.setText(String.valueOf(info.getDiamond()));
        // Uses the wallet_usd resource as a format pattern and fills it with the money value as
        // text. Locale.ENGLISH keeps the formatting the same on every device locale.
        holder.tvPay.setText(String.format(Locale.ENGLISH, NiMoApplication.getContext().getString(R.string.wallet_usd), String.valueOf(info.getMoney())));
        // The tag is what the pay listener reads from the row view it receives.
        holder.itemView.setTag(info);
    }

    @Override
    public int getItemCount() {
        return mItemList == null ? 0 : mItemList.size();
    }

    public void setDataList(List<ChargePkgItemBean> itemList) {
        // A null or empty list is ignored and the previous rows stay shown, so this method cannot
        // empty the adapter.
        if (itemList != null && itemList.size() > 0) {
            mItemList.clear();
            mItemList.addAll(itemList);
            notifyDataSetChanged();
        }
    }

    /**
     * An inner class, so the click handler can reach the adapter's listener. tvPay is used right
     * after super, so the base holder must bind the views during construction.
     */
    class ItemViewHolder extends BaseBindViewHolder {

        @BindView(R.id.tv_pkg_info) TextView tvPkgInfo;

        @BindView(R.id.tv_pay) TextView tvPay;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // The handler is attached once when the holder is created and reads mOnPayListener
            // only at click time, so a listener set later still works.
            tvPay.setOnClickListener(new NoFastClickListener() {
                @Override
                protected void onNoFastClick(View v) {
                    if (mOnPayListener != null) {
                        // Passes the whole row view rather than the tapped button, so the receiver
                        // can reach the tag set in onBindViewHolder.
                        mOnPayListener.onPayClick(itemView);
                    }
                }
            });
        }
    }

    public void setOnPayListener(OnPayListener listener) {
        mOnPayListener = listener;
    }

    public interface OnPayListener {
        void onPayClick(View view);
    }

}
