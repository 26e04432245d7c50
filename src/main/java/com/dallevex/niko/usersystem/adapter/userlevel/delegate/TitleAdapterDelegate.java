/*
 * Binds the section header rows of the user level introduction. A header's data is an int equal to
 * one of the adapter's DATA_TYPE constants, naming the section it introduces rather than its own
 * row type. The bind uses that value to pick the start and end padding and the description text
 * for the section. Headers for the level icon, entrance effect and broadcast sections each get
 * their own values, and any other value keeps what the holder already has.
 */
package com.dallevex.niko.usersystem.adapter.userlevel.delegate;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevex.niko.R;
import com.dallevex.niko.common.widget.adapterdelegate.AdapterDelegate;
import com.dallevex.niko.common.widget.adapterdelegate.DataWrapper;
import com.dallevex.niko.usersystem.adapter.userlevel.NikoUserLevelIntroAdapter;

import java.util.List;

public class TitleAdapterDelegate extends AdapterDelegate<List<DataWrapper>> {
    private NikoUserLevelIntroAdapter mAdapter;

    public TitleAdapterDelegate(NikoUserLevelIntroAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    protected boolean isForViewType(@NonNull List<DataWrapper> dataList, int position) {
        // Matches rows whose type is DATA_TYPE_TITLE. The section they introduce comes from their
        // data, not from this type.
        return position >= dataList.size() ? false : dataList.get(position).type == NikoUserLevelIntroAdapter.DATA_TYPE_TITLE;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new TitleViewHolder(mAdapter.getLayoutInflater().inflate(R.layout.niko_item_user_level_intro_title, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull List<DataWrapper> dataList, int position,
                                    @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        // Unboxes the row data, so it must be an Integer. A null or a value of another type throws
        // here.
        int type = (int) dataList.get(position).data;
        TitleViewHolder viewHolder = (TitleViewHolder) holder;
        Resources resources = viewHolder.itemView.getResources();
        // The current values are read first so that a section the switch does not handle keeps the
        // holder's existing padding and text.
        int paddingStart = viewHolder.itemView.getPaddingStart();
        int paddingEnd = viewHolder.itemView.getPaddingEnd();
        String desc = viewHolder.mTvDesc.getText().toString();
        // For example, data equal to DATA_TYPE_ENTER_ANIM (3) gives paddingStart dp37, paddingEnd
        // dp88 and the entrance effect description string.
        switch (type) {
            case NikoUserLevelIntroAdapter.DATA_TYPE_LEVEL:
                paddingStart = resources.getDimensionPixelSize(R.dimen.dp55);
                paddingEnd = resources.getDimensionPixelSize(R.dimen.dp56);
                desc = resources.getString(R.string.user_level_intro_level_icon);
                break;

            case NikoUserLevelIntroAdapter.DATA_TYPE_ENTER_ANIM:
                paddingStart = resources.getDimensionPixelSize(R.dimen.dp37);
                paddingEnd = resources.getDimensionPixelSize(R.dimen.dp88);
                desc = resources.getString(R.string.user_level_intro_enter_anim);
                break;

            case NikoUserLevelIntroAdapter.DATA_TYPE_BROADCAST:
                paddingStart = resources.getDimensionPixelSize(R.dimen.dp30);
                paddingEnd = resources.getDimensionPixelSize(R.dimen.dp88);
                desc = resources.getString(R.string.user_level_intro_broadcast);
                break;

            // A DATA_TYPE_TITLE value, or any value outside 1 to 4, falls through and keeps the
            // values read above.
            case NikoUserLevelIntroAdapter.DATA_TYPE_TITLE:
            default:
                break;
        }

        // Uses relative padding so start and end follow the layout direction. Top and bottom
        // padding are carried over unchanged.
        viewHolder.itemView.setPaddingRelative(paddingStart, viewHolder.itemView.getPaddingTop(), paddingEnd, viewHolder.itemView.getPaddingBottom());
        viewHolder.mTvDesc.setText(desc);
    }

    private class TitleViewHolder extends RecyclerView.ViewHolder {
        public TextView mTvTitle;
        public TextView mTvDesc;

        public TitleViewHolder(View itemView) {
            super(itemView);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mTvDesc = itemView.findViewById(R.id.tv_desc);
        }
    }
}
