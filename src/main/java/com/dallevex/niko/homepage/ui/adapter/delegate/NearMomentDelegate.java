/*
 * Common base for moment rows. It matches items of type 2, and subclasses narrow that match by the
 * moment's own type.
 */
package com.dallevex.niko.homepage.ui.adapter.delegate;

import com.dallevex.niko.homepage.data.bean.NearPersonBean;

public abstract class NearMomentDelegate extends BaseNearDelegate {

    public NearMomentDelegate(OnItemClickListener listener) {
        super(listener);
    }

    @Override
    protected boolean isForViewType(NearPersonBean item, int position) {
        return item.getType() == 2;
    }
}
