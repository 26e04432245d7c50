/*
 * Binds column title rows. The title comes from a string or a string resource, with an optional
 * end drawable and an optional arrow. Horizontal padding given at construction is applied once,
 * when the holder is created, not on each bind. Each bind stores the bean as the view tag and sets
 * the shared click listener, so clicks can tell columns apart.
 */
package com.dallevex.niko.firstpage.binder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.firstpage.bean.NikoRoomColumnTitleBean;
import com.dallevex.niko.im.adapter.binder.BaseItemViewBinder;

import org.jetbrains.annotations.NotNull;

public class NikoRoomColumnBinder extends BaseItemViewBinder<NikoRoomColumnTitleBean> {
    public static int LAYOUT_ID = R.layout.niko_item_common_column_title;
    public static int MAX_PRE_INFLATE_NUM = 3;
    private View.OnClickListener mListener;
    /**
     * Left and right padding in pixels; 0, the value left by the one-argument constructor, keeps
     * the layout's own padding.
     */
    private int mPadding;

    public NikoRoomColumnBinder(View.OnClickListener listener) {
        super(true);
        mListener = listener;
    }
    public NikoRoomColumnBinder(View.OnClickListener listener, int padding) {
        super(true);
        mListener = listener;
        mPadding = padding;
    }

    @NotNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        ViewHolder viewHolder = super.onCreateViewHolder(inflater, parent);
        if(mPadding > 0){
            ViewGroup rootLayout = (ViewGroup)viewHolder.findView(R.id.root_layout);
            // Only left and right are replaced; top and bottom are kept from the layout.
            rootLayout.setPadding(mPadding,rootLayout.getPaddingTop(),mPadding,rootLayout.getPaddingBottom());
        }
        return viewHolder;
    }

    @Override
    public int getItemViewLayoutId() {
        return LAYOUT_ID;
    }

    @Override
    protected void onBindView(@NonNull ViewHolder holder, NikoRoomColumnTitleBean data, int position) {
        TextView titleTv = (TextView) holder.findView(R.id.tv_title);
        // A non-empty mTitle wins; for example, a null or "" mTitle falls back to mTitleTextResId.
        if (TextUtils.isEmpty(data.mTitle)) {
            titleTv.setText(data.mTitleTextResId);
        } else {
            titleTv.setText(data.mTitle);
        }
        // A resource id of 0 or less means no drawable. The else branch clears the end drawable so
        // that a reused view does not keep the previous column's icon.
        if (data.mTitleDrawableResId > 0) {
            titleTv.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ResourceUtils.getDrawableWithIntrinsic(data.mTitleDrawableResId), null);
        } else {
            titleTv.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        }

        if (data.mIsShowArrow) {
            // The arrow image is set again each time it is shown, and hidden otherwise.
            holder.setImageResource(R.id.iv_arrow, R.drawable.ic_column_arrow);
            holder.setVisibility(R.id.iv_arrow, View.VISIBLE);
        } else {
            holder.setVisibility(R.id.iv_arrow, View.GONE);
        }
        // The listener reads the column bean back from this tag.
        holder.itemView.setTag(data);
        holder.itemView.setOnClickListener(mListener);
    }
}
