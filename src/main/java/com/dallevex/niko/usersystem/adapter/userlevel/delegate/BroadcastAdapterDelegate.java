/*
 * Binds the broadcast privilege rows of the user level introduction, where each row shows a level
 * text beside an icon drawable. It reuses the entrance room row layout that
 * EnterAnimAdapterDelegate also inflates. Its holder changes margins, icon width and top padding
 * in code so the same layout fits this section. During binding, the last row of the whole list
 * gets an extra bottom margin.
 */
package com.dallevex.niko.usersystem.adapter.userlevel.delegate;

import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevex.niko.R;
import com.dallevex.niko.common.widget.adapterdelegate.AdapterDelegate;
import com.dallevex.niko.common.widget.adapterdelegate.DataWrapper;
import com.dallevex.niko.usersystem.adapter.userlevel.NikoUserLevelIntroAdapter;

import java.util.List;

/**
 * 开播等级特权列表adapter
 */
public class BroadcastAdapterDelegate extends AdapterDelegate<List<DataWrapper>> {
    /**
     * The owning adapter, used only for its shared LayoutInflater.
     */
    private NikoUserLevelIntroAdapter mAdapter;

    public BroadcastAdapterDelegate(NikoUserLevelIntroAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    protected boolean isForViewType(@NonNull List<DataWrapper> dataList, int position) {
        // Positions past the end of the list are declined instead of throwing, so this delegate
        // simply does not claim them.
        return position >= dataList.size() ? false : dataList.get(position).type == NikoUserLevelIntroAdapter.DATA_TYPE_BROADCAST;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new BroadcastViewHolder(mAdapter.getLayoutInflater().inflate(R.layout.niko_item_user_level_intro_enter_room, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull List<DataWrapper> dataList, int position,
                                    @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        // The row data must be a Pair of level text and drawable resource id. A value that is not
        // a Pair throws ClassCastException here.
        Pair<CharSequence, Integer> pair = (Pair<CharSequence, Integer>) dataList.get(position).data;
        BroadcastViewHolder viewHolder = (BroadcastViewHolder) holder;
        viewHolder.mTvLevel.setText(pair.first);
        viewHolder.mIvIcon.setImageResource(pair.second);

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) viewHolder.itemView.getLayoutParams();
        // Holders are recycled, so the margin is set on every bind. Only the final row of the list
        // (position 4 of a 5-item list) gets the dp40 bottom margin, and any other row resets it
        // to 0 in case its holder was last before.
        if (position == dataList.size() - 1) {
            params.bottomMargin = viewHolder.itemView.getResources().getDimensionPixelSize(R.dimen.dp40);
        } else {
            params.bottomMargin = 0;
        }
        viewHolder.itemView.setLayoutParams(params);
    }

    private class BroadcastViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvLevel;
        private ImageView mIvIcon;

        public BroadcastViewHolder(View itemView) {
            super(itemView);
            mTvLevel = itemView.findViewById(R.id.tv_level);
            mIvIcon = itemView.findViewById(R.id.iv_icon);

            // These layout changes run once per holder, at creation, because they do not depend on
            // the row being bound.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mTvLevel.getLayoutParams();
            params.setMarginStart(itemView.getResources().getDimensionPixelSize(R.dimen.dp29));
            mTvLevel.setLayoutParams(params);

            params = (ViewGroup.MarginLayoutParams) mIvIcon.getLayoutParams();
            params.width = itemView.getResources().getDimensionPixelSize(R.dimen.dp211);
            params.setMarginEnd(itemView.getResources().getDimensionPixelSize(R.dimen.dp12));
            mIvIcon.setLayoutParams(params);

            // Left, right and bottom padding are set to 0 here, and only the top gets dp16.
            itemView.setPadding(0, itemView.getResources().getDimensionPixelSize(R.dimen.dp16), 0, 0);
        }
    }
}
