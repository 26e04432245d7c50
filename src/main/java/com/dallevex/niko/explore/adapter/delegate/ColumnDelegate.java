/*
 * Renders column header rows within a multi-type list: a title plus a "more" arrow shown only when
 * the column has more entries. It claims wrappers of one fixed type value, inflates through the
 * owning adapter's inflater, and binds from a NikoCommonColumnBean. A tap anywhere on the row goes
 * to the owning adapter's item listener as a "more" click.
 */
package com.dallevex.niko.explore.adapter.delegate;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevex.niko.R;
import com.dallevex.niko.common.bean.NikoCommonColumnBean;
import com.dallevex.niko.common.widget.adapterdelegate.AdapterDelegate;
import com.dallevex.niko.common.widget.adapterdelegate.DataWrapper;
import com.dallevex.niko.explore.adapter.NikoExploreRecyclerViewAdapter;

import huya.com.libcommon.widget.AbsViewHolder;

import java.util.List;

public class ColumnDelegate extends AdapterDelegate<List<DataWrapper>> {
    /**
     * Supplied at construction and used for inflation and click dispatch; it must be non-null for
     * onCreateViewHolder.
     */
    private NikoExploreRecyclerViewAdapter mAdapter;

    public ColumnDelegate(NikoExploreRecyclerViewAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    protected boolean isForViewType(@NonNull List<DataWrapper> items, int position) {
        if (position >= items.size()) return false;
        // Only wrappers whose type equals this exact value are treated as column headers.
        return items.get(position).type == 536870911;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ColumnViewHolder(mAdapter.getInflater().inflate(R.layout.niko_item_common_column_title, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull List<DataWrapper> items, final int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        DataWrapper dataWrapper = items.get(position);
        // Data of any other class leaves the holder as it was, including its old title and tag.
        if (dataWrapper.data instanceof NikoCommonColumnBean) {
            NikoCommonColumnBean columnBean = (NikoCommonColumnBean) dataWrapper.data;
            ColumnViewHolder columnViewHolder = (ColumnViewHolder) holder;
            // Marks the header as spanning the full row on every bind.
            columnViewHolder.setSpanFull(true);
            if (columnBean != null) {
                columnViewHolder.title.setText(columnBean.getTitle());
                columnViewHolder.more.setVisibility(columnBean.isHasMore() ? View.VISIBLE : View.GONE);
                // The bean is stored as the row's tag so click handlers can read it from the view.
                columnViewHolder.itemView.setTag(columnBean);
            } else {
                columnViewHolder.title.setText(null);
                columnViewHolder.more.setVisibility(View.GONE);
                columnViewHolder.itemView.setTag(null);
            }
        }
    }

    public class ColumnViewHolder extends AbsViewHolder {
        public ColumnViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.tv_title);
            more = view.findViewById(R.id.iv_arrow);

            // The cast needs margin-capable layout params; the top margin is set from the dp8
            // dimension once per holder.
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            marginLayoutParams.topMargin = view.getContext().getResources().getDimensionPixelSize(R.dimen.dp8);
            view.setLayoutParams(marginLayoutParams);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both the adapter and its listener are checked, so taps with no listener set
                    // are ignored.
                    if (mAdapter != null && mAdapter.getItemClickListener() != null) {
                        mAdapter.getItemClickListener().onMoreClick(v);
                    }
                }
            });
        }

        /**
         * Filled by findViewById in the constructor; each is null if the layout lacks its id.
         */
        TextView title;
        ImageView more;
    }
}
