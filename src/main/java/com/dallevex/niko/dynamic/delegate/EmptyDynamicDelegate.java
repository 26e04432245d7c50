/*
 * Supplies the placeholder row for a MomentInfoMore that carries no moment. The row is stretched
 * to the list's current height, less the hot-top header when that header is visible, so it fills
 * the visible area. It shows an optional custom tip text.
 */
package com.dallevex.niko.dynamic.delegate;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.duowan.Show.MomentInfoMore;
import com.dallevex.niko.R;

import java.util.List;

public class EmptyDynamicDelegate extends BaseDynamicDelegate {
    private String mEmptyText;
    private int mDynamicType;
    private int height;
    private ViewGroup parent;

    public EmptyDynamicDelegate(OnItemClickListener itemClickListener, int dynamicType) {
        super(itemClickListener);
        mDynamicType = dynamicType;
    }

    public EmptyDynamicDelegate(OnItemClickListener itemClickListener, String emptyText) {
        super(itemClickListener);
        mEmptyText = emptyText;
    }

    @Override
    protected boolean isForViewType(@NonNull Object item, int position) {
        if (!(item instanceof MomentInfoMore)) {
            return false;
        }
        MomentInfoMore moment = (MomentInfoMore) item;
        // Matches only MomentInfoMore items whose momentInfo is null. Any other item type is left
        // to other delegates.
        return moment == null || moment.momentInfo == null;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        this.parent = parent;
        // The height is read when the holder is created. If the parent has not been laid out yet,
        // this is 0 and the row gets zero height.
        height = parent.getHeight();
        View view = parent.findViewById(R.id.dynamic_hot_top_container);
        // The header is looked up inside the parent. When it is visible, its dimension is
        // subtracted so the placeholder and header together fill the parent rather than
        // overflowing it.
        if (view != null && view.getVisibility() == View.VISIBLE) {
            height -= (int) parent.getContext().getResources().getDimension(R.dimen.niko_dynamic_hot_top_height);
        }

        View viewItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.niko_empty_dynamic, parent, false);
        // The inflated layout params are replaced so the computed height applies.
        viewItem.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return new EmptyViewHolder(viewItem);
    }

    @Override
    protected void onBindViewHolder(Object item, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        super.onBindViewHolder(item, position, holder, payloads);
        EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
        // With the dynamicType constructor, or a null or empty text, the layout's own tip text is
        // left unchanged.
        if (!TextUtils.isEmpty(mEmptyText)) {
            emptyViewHolder.mTvEmpty.setText(mEmptyText);
        }
    }

    public static class EmptyViewHolder extends RecyclerView.ViewHolder {
        public TextView mTvEmpty;

        public EmptyViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvEmpty = (TextView) itemView.findViewById(R.id.tv_empty_tips);
        }
    }
}
