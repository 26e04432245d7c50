/*
 * Fragment view interface for living-room bubbles; it declares no callbacks of its own.
 */
package com.dallevex.niko.livingroom.view;

import huya.com.libcommon.view.base.IBaseFragmentView;

public interface INikoLivingRoomBubblesView  extends IBaseFragmentView {
}
