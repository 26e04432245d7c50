package com.dallevex.niko.search.niko.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.search.niko.event.NikoSearchEvent;
import com.dallevex.niko.search.niko.item_bean.NikoItemInfoTitle;

/**
 * Head of a section of the mixed results; its "more" opens the full list of that section.
 */
public class NikoTitleViewHolder extends RecyclerView.ViewHolder {
    /** Tags of the full lists, as the search root fragment knows them. */
    private static final String TAG_ANCHOR_LIST = "NikoSearchAnchorFragment";
    private static final String TAG_ROOM_LIST = "NikoSearchRoomFragment";

    private final TextView mTvTitle;
    private final View mMore;

    public NikoTitleViewHolder(View itemView) {
        super(itemView);
        mTvTitle = itemView.findViewById(R.id.tv_title);
        mMore = itemView.findViewById(R.id.tv_more);
    }

    public void bindViewHolder(NikoItemInfoTitle item, int position) {
        mTvTitle.setText(item.mResIdTitle);
        mMore.setVisibility(item.mIsShowRight ? View.VISIBLE : View.GONE);
        final String tag = item.mTitleType == NikoItemInfoTitle.TITLE_TYPE_ANCHOR ? TAG_ANCHOR_LIST : TAG_ROOM_LIST;
        mMore.setOnClickListener(v -> EventBusManager.post(new NikoSearchEvent(0, tag)));
    }
}
