/*
 * Reuses NikoLiveRoomBinder's binding with the given listener, adding only a span count that the
 * caller chooses.
 */
package com.dallevex.niko.firstpage.binder.explore;

import android.view.View;

import com.dallevex.niko.firstpage.binder.NikoLiveRoomBinder;

public class NikoExploreHotLiveRoomBinder extends NikoLiveRoomBinder {

    public NikoExploreHotLiveRoomBinder(View.OnClickListener listener,int spanCount) {
        super(listener);
        setSpanCount(spanCount);
    }
}
