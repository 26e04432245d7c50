/*
 * Binds the list's bottom item, which shows no data of its own. It only stores the
 * NikoBottomBinderBean as the card's tag and attaches the listener given to the constructor, so a
 * click reaches that listener together with the bean.
 */
package com.dallevex.niko.firstpage.binder;

import android.view.View;

import androidx.annotation.NonNull;

import com.dallevex.niko.R;
import com.dallevex.niko.firstpage.bean.NikoBottomBinderBean;
import com.dallevex.niko.im.adapter.binder.BaseItemViewBinder;

public class NikoBottomBinder extends BaseItemViewBinder<NikoBottomBinderBean> {

    public static int LAYOUT_ID = R.layout.home_bottom_item_layout;
    public static int MAX_PRE_INFLATE_NUM = 1;
    private View.OnClickListener mListener;

    public NikoBottomBinder(View.OnClickListener listener) {
        super(true);
        this.mListener = listener;
    }

    @Override
    public int getItemViewLayoutId() {
        return LAYOUT_ID;
    }


    @Override
    protected void onBindView(@NonNull ViewHolder holder, NikoBottomBinderBean item, int position) {
        holder.itemView.setTag(item);
        holder.itemView.setOnClickListener(mListener);
    }
}
