/*
 * Shows the empty-data layout as one item. onBindView sets nothing, so the view looks the same for
 * every bean.
 */
package com.dallevex.niko.firstpage.binder.explore;

import androidx.annotation.NonNull;

import com.dallevex.niko.R;
import com.dallevex.niko.firstpage.bean.NikoExploreEmptyBinderBean;
import com.dallevex.niko.im.adapter.binder.BaseItemViewBinder;

public class NikoExploreEmptyBinder extends BaseItemViewBinder<NikoExploreEmptyBinderBean> {

    public static int LAYOUT_ID = R.layout.niko_item_empty_data;
    public static int MAX_PRE_INFLATE_NUM = 1;

    public NikoExploreEmptyBinder() {
        super(true);
    }

    @Override
    public int getItemViewLayoutId() {
        return LAYOUT_ID;
    }

    /**
     * Binds nothing; the inflated layout is shown as it is.
     */
    @Override
    protected void onBindView(@NonNull ViewHolder holder, NikoExploreEmptyBinderBean item, int position) {

    }
}
