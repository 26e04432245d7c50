/*
 * Binds the entrance effect privilege rows of the user level introduction, each a level text with
 * an icon drawable, using the entrance room row layout as inflated. Row data is a Pair of text and
 * drawable resource id, the same shape as in BroadcastAdapterDelegate, but this holder keeps the
 * layout's own margins and padding. The last row of the list gets a larger bottom margin than the
 * broadcast rows get.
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
 * 进场特效特权列表adapter
 */
public class EnterAnimAdapterDelegate extends AdapterDelegate<List<DataWrapper>> {
    private NikoUserLevelIntroAdapter mAdapter;

    public EnterAnimAdapterDelegate(NikoUserLevelIntroAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    protected boolean isForViewType(@NonNull List<DataWrapper> dataList, int position) {
        // The bounds check comes first, so positions past the end are declined instead of reading
        // outside the list.
        return position >= dataList.size() ? false : dataList.get(position).type == NikoUserLevelIntroAdapter.DATA_TYPE_ENTER_ANIM;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Inflated with attachToRoot false so that RecyclerView attaches the row itself.
        return new EnterAnimViewHolder(mAdapter.getLayoutInflater().inflate(R.layout.niko_item_user_level_intro_enter_room, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull List<DataWrapper> dataList, int position,
                                    @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        // The second element is unboxed into a drawable resource id, so it must be an Integer.
        Pair<CharSequence, Integer> pair = (Pair<CharSequence, Integer>) dataList.get(position).data;
        EnterAnimViewHolder viewHolder = (EnterAnimViewHolder) holder;
        viewHolder.mTvLevel.setText(pair.first);
        viewHolder.mIvIcon.setImageResource(pair.second);

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) viewHolder.itemView.getLayoutParams();
        // Reset on every bind because holders are reused. The final position gets dp60 (in a list
        // of size 3, position 2), and every other row gets 0.
        if (position == dataList.size() - 1) {
            params.bottomMargin = viewHolder.itemView.getResources().getDimensionPixelSize(R.dimen.dp60);
        } else {
            params.bottomMargin = 0;
        }
        viewHolder.itemView.setLayoutParams(params);
    }

    private class EnterAnimViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvLevel;
        private ImageView mIvIcon;

        public EnterAnimViewHolder(View itemView) {
            super(itemView);
            mTvLevel = itemView.findViewById(R.id.tv_level);
            mIvIcon = itemView.findViewById(R.id.iv_icon);
        }
    }
}
