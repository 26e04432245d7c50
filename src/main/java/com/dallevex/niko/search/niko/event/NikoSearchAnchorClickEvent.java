/*
 * Carries the anchor search result that was clicked as an EventCenter event; the data is set once
 * by the constructor and read back through getAnchorData.
 */
package com.dallevex.niko.search.niko.event;

import com.duowan.Show.SearchForAnchorData;
import com.dallevex.niko.basebiz.common.EventCenter;

public class NikoSearchAnchorClickEvent extends EventCenter<String> {
    private SearchForAnchorData mAnchorData;

    public SearchForAnchorData getAnchorData() {
        return mAnchorData;
    }

    public NikoSearchAnchorClickEvent(SearchForAnchorData anchorData) {
        mAnchorData = anchorData;
    }
}
