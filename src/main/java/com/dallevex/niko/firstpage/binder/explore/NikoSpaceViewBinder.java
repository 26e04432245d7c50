/*
 * Provides a spacer list item that only reports its fixed layout id and binds nothing, so every
 * instance shows the inflated layout unchanged.
 */
package com.dallevex.niko.firstpage.binder.explore;

import androidx.annotation.NonNull;

import com.dallevex.niko.R;
import com.dallevex.niko.firstpage.bean.NikoSpaceViewBinderBean;
import com.dallevex.niko.im.adapter.binder.BaseItemViewBinder;

public class NikoSpaceViewBinder extends BaseItemViewBinder<NikoSpaceViewBinderBean> {
    public static int LAYOUT_ID = R.layout.niko_space_item;
    public static int MAX_PRE_INFLATE_NUM = 4;

    public NikoSpaceViewBinder() {
        super(true);
    }

    @Override
    public int getItemViewLayoutId() {
        return LAYOUT_ID;
    }

    @Override
    protected void onBindView(@NonNull ViewHolder holder, NikoSpaceViewBinderBean momentsBinderBean, int position) {
    }
}
