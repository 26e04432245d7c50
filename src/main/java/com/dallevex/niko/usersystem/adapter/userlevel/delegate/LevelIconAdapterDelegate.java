/*
 * Binds the level icon rows of the user level introduction, where each row shows a level range
 * text and a rank icon bitmap. The bitmap is not a resource: it is requested from the
 * NikoUserLevelModel singleton for the level carried in the row data, with the dp47 dimension in
 * pixels as the first argument. As in the other row delegates, the last row of the list gets its
 * own bottom margin.
 */
package com.dallevex.niko.usersystem.adapter.userlevel.delegate;

import android.graphics.Bitmap;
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
import com.dallevex.niko.usersystem.model.impl.NikoUserLevelModel;

import java.util.List;

/**
 * 等级图标列表adapter
 */
public class LevelIconAdapterDelegate extends AdapterDelegate<List<DataWrapper>> {
    private NikoUserLevelIntroAdapter mAdapter;

    public LevelIconAdapterDelegate(NikoUserLevelIntroAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    protected boolean isForViewType(@NonNull List<DataWrapper> dataList, int position) {
        // Claims only rows whose type is DATA_TYPE_LEVEL. Positions at or past the list size
        // return false.
        return position >= dataList.size() ? false : dataList.get(position).type == NikoUserLevelIntroAdapter.DATA_TYPE_LEVEL;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Uses the rank layout, which has an iv_level view rather than the iv_icon used by the
        // privilege rows.
        return new LevelIconViewHolder(mAdapter.getLayoutInflater().inflate(R.layout.niko_item_user_level_intro_rank, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull List<DataWrapper> dataList, int position,
                                    @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        // Here the Pair's second element is a level number passed to the model, not a drawable id.
        Pair<CharSequence, Integer> pair = (Pair<CharSequence, Integer>) dataList.get(position).data;
        LevelIconViewHolder viewHolder = (LevelIconViewHolder) holder;
        viewHolder.mTvLevelRange.setText(pair.first);
        Bitmap bitmap = NikoUserLevelModel.getInstance().getRankIconBitmapByLevel(viewHolder.itemView.getResources().getDimensionPixelSize(R.dimen.dp47), pair.second);
        // A null bitmap leaves the ImageView as it is, and no fallback image is set.
        if (bitmap != null) {
            viewHolder.mIvLevel.setImageBitmap(bitmap);
        }

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) viewHolder.itemView.getLayoutParams();
        if (position == dataList.size() - 1) {
            // Set on each bind because holders are recycled. The final row gets dp80 below it, and
            // every other row gets 0.
            params.bottomMargin = viewHolder.itemView.getResources().getDimensionPixelSize(R.dimen.dp80);
        } else {
            params.bottomMargin = 0;
        }
        viewHolder.itemView.setLayoutParams(params);
    }

    private class LevelIconViewHolder extends RecyclerView.ViewHolder {
        public TextView mTvLevelRange;
        public ImageView mIvLevel;

        public LevelIconViewHolder(View itemView) {
            super(itemView);
            mTvLevelRange = itemView.findViewById(R.id.tv_level);
            mIvLevel = itemView.findViewById(R.id.iv_level);
        }
    }
}
