/*
 * List item wrapping one anchor search result; it hands view type 3 to NikoAbsItem and declares a
 * span size of 2.
 */
package com.dallevex.niko.search.niko.item_bean;

import com.duowan.Show.SearchForAnchorData;
import com.dallevex.niko.search.niko.adapter.NikoAbsItem;

public class NikoItemInfoAnchor extends NikoAbsItem {
    public static final int TYPE = 3;
    public static final int SPAN_SIZE = 2;

    public SearchForAnchorData mAnchorData;

    public NikoItemInfoAnchor(SearchForAnchorData anchorData) {
        super(TYPE);

        this.mAnchorData = anchorData;
    }
}
