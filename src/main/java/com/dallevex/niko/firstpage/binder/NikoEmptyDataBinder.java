/*
 * Supplies a list row that only shows the niko_item_empty_data layout. It carries no per-item
 * data, so binding leaves the inflated view as it is. Its layout id and pre-inflate count are
 * public statics.
 */
package com.dallevex.niko.firstpage.binder;

import androidx.annotation.NonNull;

import com.dallevex.niko.R;
import com.dallevex.niko.firstpage.bean.NikoEmptyDataBinderBean;
import com.dallevex.niko.im.adapter.binder.BaseItemViewBinder;

public class NikoEmptyDataBinder extends BaseItemViewBinder<NikoEmptyDataBinderBean> {

    public static int LAYOUT_ID = R.layout.niko_item_empty_data;

    public static int MAX_PRE_INFLATE_NUM = 1;

    public NikoEmptyDataBinder() {
        super(true);
    }

    @Override
    public int getItemViewLayoutId() {
        return LAYOUT_ID;
    }

    @Override
    protected void onBindView(@NonNull ViewHolder holder, NikoEmptyDataBinderBean data, int position) {
    }
}
