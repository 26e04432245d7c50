/*
 * Supplies the footer row of the home list. isForViewType picks the entry whose wrapper type
 * matches the bottom code, and onCreateViewHolder inflates the footer layout through the adapter's
 * inflater. Binding does nothing because the row has no per-item data. Taps anywhere on the row
 * are forwarded to the adapter's item click listener.
 */
package com.dallevex.niko.homepage.ui.adapter.delegate;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dallevex.niko.R;
import com.dallevex.niko.common.widget.adapterdelegate.AdapterDelegate;
import com.dallevex.niko.common.widget.adapterdelegate.DataWrapper;
import com.dallevex.niko.homepage.ui.adapter.NikoHomeRecyclerViewAdapter;

import huya.com.libcommon.widget.BaseBindViewHolder;

import java.util.List;

public class BottomDelegate extends AdapterDelegate<List<DataWrapper>> {

    /**
     * This field belongs to the delegate itself and is filled only by BottomDelegate_ViewBinding.
     * The holder keeps its own tvBottom.
     */
    @BindView(R.id.tv_bottom)
    TextView tvBottom;

    private NikoHomeRecyclerViewAdapter mAdapter;

    public BottomDelegate(NikoHomeRecyclerViewAdapter adapter) {
        this.mAdapter = adapter;
    }

    @Override
    protected boolean isForViewType(@NonNull List<DataWrapper> items, int position) {
        // An out-of-range position returns false before get is called. For example, position 4 in
        // a four-entry list yields false rather than throwing.
        if (position >= items.size()) {
            return false;
        }
        // bottom item view type
        return items.get(position).type == 536870916;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ItemViewHolder(mAdapter.getInflater().inflate(
                R.layout.home_bottom_item_layout, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull List<DataWrapper> item, int position,
                                    @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {

    }

    public class ItemViewHolder extends BaseBindViewHolder {

        @BindView(R.id.tv_bottom)
        TextView tvBottom;

        public ItemViewHolder(final View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is looked up at tap time, so one set on the adapter after the
                    // row was created still receives the click. With no adapter or no listener,
                    // the tap is ignored.
                    if (mAdapter != null && mAdapter.getItemClickListener() != null) {
                        mAdapter.getItemClickListener().onBottomItemClick(v);
                    }
                }
            });
        }
    }
}
