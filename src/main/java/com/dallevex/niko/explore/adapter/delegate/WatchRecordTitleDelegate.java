/*
 * Renders header rows for the watch-record list: wrappers whose type is 536870911 get a title line
 * and an optional "more" label. The adapter's inflater builds the shared column title layout, and
 * binding reads a NikoCommonColumnBean from the wrapper.
 */
package com.dallevex.niko.explore.adapter.delegate;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dallevex.niko.R;
import com.dallevex.niko.common.bean.NikoCommonColumnBean;
import com.dallevex.niko.common.widget.adapterdelegate.AdapterDelegate;
import com.dallevex.niko.common.widget.adapterdelegate.DataWrapper;
import com.dallevex.niko.explore.adapter.NikoWatchRecordDetailAdapter;

import huya.com.libcommon.widget.BaseBindViewHolder;

import java.util.List;

public class WatchRecordTitleDelegate extends AdapterDelegate<List<DataWrapper>> {

    /**
     * Used only for its inflater; the title row sets no click listeners.
     */
    private NikoWatchRecordDetailAdapter mAdapter;

    public WatchRecordTitleDelegate(NikoWatchRecordDetailAdapter adapter) {
        this.mAdapter = adapter;
    }

    @Override
    protected boolean isForViewType(@NonNull List<DataWrapper> items, int position) {
        // Positions past the end answer false rather than throwing.
        if (position >= items.size()) {
            return false;
        }
        return items.get(position).type == 536870911;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new TitleViewHolder(mAdapter.getInflater().inflate(R.layout.common_column_title_layout, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull List<DataWrapper> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        NikoCommonColumnBean jsFollowBean = (NikoCommonColumnBean) items.get(position).data;
        TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
        titleViewHolder.tvTitle.setText(jsFollowBean.getTitle());
        // Uses GONE rather than INVISIBLE so that a header without "more" takes no space for the
        // label; both branches set visibility because holders are recycled.
        titleViewHolder.tvMore.setVisibility(jsFollowBean.isHasMore() ? View.VISIBLE : View.GONE);
    }

    public class TitleViewHolder extends BaseBindViewHolder {

        @BindView(R.id.title)
        TextView tvTitle;

        @BindView(R.id.more)
        TextView tvMore;


        public TitleViewHolder(View itemView) {
            super(itemView);
            // Paints each header white once, at creation, whatever the layout's own background is.
            itemView.setBackgroundColor(0xffffffff);
        }
    }
}
