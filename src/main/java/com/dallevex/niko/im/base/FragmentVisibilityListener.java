/*
 * Callback for a shown or hidden change, which BaseUserVisibleFragment both implements and calls
 * on its listeners.
 */
package com.dallevex.niko.im.base;

public interface FragmentVisibilityListener {
    public void onVisibilityChanged(boolean show);
}
