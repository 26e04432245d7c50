/*
 * A live-room size binder whose item width is fixed at construction rather than derived from
 * screen width and item count.
 */
package com.dallevex.niko.firstpage.binder;

import android.view.View;

public class NikoLiveRoomSize1Binder extends NikoLiveRoomSizeBinder {

    private int mItemWidth;

    public NikoLiveRoomSize1Binder(View.OnClickListener listener, int itemWidth) {
        super(listener);
        this.mItemWidth = itemWidth;
    }

    @Override
    protected int getItemWidth() {
        return mItemWidth;
    }
}
