package com.dallevex.niko.im.rvcadpter.holder;

import android.view.View;

/**
 * Checks on the item views of list rows.
 */
public class RcvHolder {

    private RcvHolder() {
    }

    /**
     * A row's view is attached by the list itself, so it must come without a parent (inflated with
     * attachToRoot false).
     */
    public static void checkItemView(View itemView) {
        if (itemView == null) {
            throw new IllegalArgumentException("itemView may not be null");
        }
        if (itemView.getParent() != null) {
            throw new IllegalStateException("itemView must not be attached to a parent");
        }
    }
}
