/*
 * Adapter delegate that claims list positions whose wrapper carries one fixed type code, inflates
 * a clickable title row through the shared home adapter's inflater, and binds it from a room
 * column bean. Binding picks the title for the current app language and shows the arrow only for a
 * defined jump type. It stores the bean as the item view's tag, so the adapter's title-click
 * listener can read it back from the clicked view.
 */
package com.dallevex.niko.homepage.ui.adapter.delegate;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dallevex.niko.R;
import com.dallevex.niko.common.widget.adapterdelegate.AdapterDelegate;
import com.dallevex.niko.common.widget.adapterdelegate.DataWrapper;
import com.dallevex.niko.homepage.data.bean.NikoRoomColumnTarsBean;
import com.dallevex.niko.homepage.ui.adapter.NikoHomeRecyclerViewAdapter;
import com.dallevex.niko.usersystem.UserRegionLanguageMgr;

import huya.com.libcommon.widget.BaseBindViewHolder;

import java.util.List;

/**
 * 栏目标题，有跳转类型时显示箭头
 */
@Deprecated

public class RoomColumnDelegate extends AdapterDelegate<List<DataWrapper>> {

    private NikoHomeRecyclerViewAdapter mAdapter;

    @Override
    protected boolean isForViewType(@NonNull List<DataWrapper> items, int position) {
        // A position past the end returns false here instead of throwing from get.
        if (position >= items.size()) return false;
        return items.get(position).type == 536870911;
    }

    public RoomColumnDelegate(NikoHomeRecyclerViewAdapter adapter) {
        mAdapter = adapter;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ColumnViewHolder(mAdapter.getInflater().inflate(R.layout.niko_item_common_column_title, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull List<DataWrapper> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        DataWrapper dataWrapper = items.get(position);
        // Wrappers whose data is not a column bean leave the recycled holder untouched, so it
        // keeps the title and arrow state it last showed.
        if(dataWrapper.data instanceof NikoRoomColumnTarsBean) {
            NikoRoomColumnTarsBean bean = (NikoRoomColumnTarsBean) dataWrapper.data;
            ColumnViewHolder columnViewHolder = (ColumnViewHolder)holder;
            if(NikoRoomColumnTarsBean.isDefineJumpType(bean.mRecommendColumnInfo.sJumpType)) {
                columnViewHolder.mIvArrow.setVisibility(View.VISIBLE);
            } else {
                columnViewHolder.mIvArrow.setVisibility(View.GONE);
            }
            columnViewHolder.mTvTitle.setText(bean.getTitleValueByLcid(UserRegionLanguageMgr.getAppLanguageId()));
            columnViewHolder.itemView.setTag(bean);
        }
    }

    public class ColumnViewHolder extends BaseBindViewHolder {

        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.iv_arrow)
        ImageView mIvArrow;

        public ColumnViewHolder(View view) {
            super(view);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both the adapter and its listener are checked at click time, since either
                    // may be null when the row is tapped.
                    if (mAdapter != null && mAdapter.getItemClickListener() != null) {
                        mAdapter.getItemClickListener().onTitleItemClick(view);
                    }
                }
            });
        }
    }
}
