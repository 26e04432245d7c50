/*
 * Adapter for an area-code picker. It renders AreaCode.Data entries as either index headers
 * (isKey) or country rows with a flag, name and dialling code. getItemViewType picks the row kind
 * from isKey, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it. Taps
 * on country rows go to mItemClickListener. That listener, like mDataList, comes from
 * BaseRcvAdapter.
 */
package com.dallevex.niko.usersystem.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallevex.niko.R;
import com.dallevex.niko.common.utils.CountryUtil;
import com.dallevex.niko.usersystem.adapter.base.BaseRcvAdapter;
import com.dallevex.niko.usersystem.bean.AreaCode;

public class AreaCodeAdapter extends BaseRcvAdapter<AreaCode.Data, RecyclerView.ViewHolder> {

    /**
     * View-type ids that getItemViewType returns and onCreateViewHolder checks; any value other
     * than VIEW_TYPE_KEY builds a country row.
     */
    private static final int VIEW_TYPE_KEY = 1;
    private static final int VIEW_TYPE_CODE = 2;

    /**
     * Created once from the first parent's context and reused for later rows.
     */
    LayoutInflater mInflater;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both the parent and each inflated row are forced left-to-right, so numbers and codes
        // keep the same order in RTL locales.
        parent.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        if (mInflater == null) {
            mInflater = LayoutInflater.from(parent.getContext());
        }
        if (viewType == VIEW_TYPE_KEY) {
            View view = mInflater.inflate(R.layout.item_choose_area_key, parent, false);
            view.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            return new IndexViewHolder(view);
        } else {
            View view = mInflater.inflate(R.layout.item_choose_area, parent, false);
            view.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            return new AreaCodeViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The header layout's root view is cast to TextView, so item_choose_area_key must have a
        // TextView as its root.
        if (holder instanceof IndexViewHolder) {
            ((TextView)holder.itemView).setText(mDataList.get(position).name);
        } else if (holder instanceof AreaCodeViewHolder) {
            AreaCodeViewHolder viewHolder = (AreaCodeViewHolder) holder;
            viewHolder.tvCountry.setText(mDataList.get(position).name);
            viewHolder.tvAreaCode.setText(mDataList.get(position).code);
            // The flag resource is chosen from both the dialling code and the country code of the
            // row.
            int flag = CountryUtil.getFlagDrawableRes(mDataList.get(position).code, mDataList.get(position).countryCode);
            viewHolder.ivFlag.setImageResource(flag);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mItemClickListener != null) {
                        // Uses the position captured when the row was bound.
                        mItemClickListener.onItemClick(view, mDataList.get(position), position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: an entry with isKey true (a letter heading) yields VIEW_TYPE_KEY; a country
        // entry yields VIEW_TYPE_CODE.
        return mDataList.get(position).isKey ? VIEW_TYPE_KEY : VIEW_TYPE_CODE;
    }

    public static class IndexViewHolder extends RecyclerView.ViewHolder {

        public IndexViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class AreaCodeViewHolder extends RecyclerView.ViewHolder {

        ImageView ivFlag;
        TextView tvCountry;
        TextView tvAreaCode;

        public AreaCodeViewHolder(View itemView) {
            super(itemView);
            ivFlag = itemView.findViewById(R.id.iv_flag);
            tvCountry = itemView.findViewById(R.id.tv_country);
            tvAreaCode = itemView.findViewById(R.id.tv_code);
        }
    }
}
