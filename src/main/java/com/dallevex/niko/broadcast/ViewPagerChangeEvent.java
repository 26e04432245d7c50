package com.dallevex.niko.broadcast;

import com.dallevex.niko.basebiz.common.EventCenter;

/**
 * Posted when the anchor's content pager moves to another page; the data is the page's position.
 */
public class ViewPagerChangeEvent extends EventCenter<Integer> {

    public ViewPagerChangeEvent(int position) {
        super(-1, position);
    }
}
