/*
 * Binds country entries: the name, the icon and the shared click listener, which gets the bean
 * through the item view's tag. The constructor fixes the span count at three. Each bind sets the
 * name's bottom margin from isFirstRow, 8 dp for the first row and 16 dp for the others.
 */
package com.dallevex.niko.firstpage.binder.explore;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.firstpage.bean.NikoCountryCodeBinderBean;
import com.dallevex.niko.im.adapter.binder.BaseItemViewBinder;

/**
 * Country entries of three spans each, four to a row of the explore grid's twelve.
 */
public class NikoCountryCodeBinder extends BaseItemViewBinder<NikoCountryCodeBinderBean> {

    private View.OnClickListener mListener;

    public static int MAX_PRE_INFLATE_NUM = 8;
    public static int LAYOUT_ID = R.layout.explore_country_item_layout2;

    public NikoCountryCodeBinder(View.OnClickListener listener) {
        // Three spans per entry, set before the binder is used.
        this.setSpanCount(3);
        this.mListener = listener;
    }

    @Override
    public int getItemViewLayoutId() {
        return LAYOUT_ID;
    }

    @Override
    protected void onBindView(@NonNull ViewHolder holder, NikoCountryCodeBinderBean item, int position) {
        holder.setText(R.id.tv_country_name, item.countryName);
        holder.setImageResource(R.id.iv_country_icon, item.countryImage);
        holder.itemView.setTag(item);
        holder.itemView.setOnClickListener(mListener);

        // The cast needs the name TextView's parent to be a LinearLayout, or the bind throws
        // ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)holder.findView(R.id.tv_country_name).getLayoutParams();
        // Both branches assign the margin, so a recycled view never keeps the other row's spacing.
        if (item.isFirstRow) {
            layoutParams.bottomMargin = CommonUtil.dp2px(8);
        } else {
            layoutParams.bottomMargin = CommonUtil.dp2px(16);
        }
    }

}
