/*
 * Event carrying one flag, mNeedScrollToTop, set once by its constructor.
 */
package com.dallevex.niko.dynamic.event;

public class NikoScrollEvent {
    public boolean mNeedScrollToTop;

    public NikoScrollEvent(boolean mNeedScrollToTop) {
        this.mNeedScrollToTop = mNeedScrollToTop;
    }
}
