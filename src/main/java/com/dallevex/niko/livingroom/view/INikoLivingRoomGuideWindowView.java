/*
 * Fragment view interface for the guide window; it declares no callbacks of its own.
 */
package com.dallevex.niko.livingroom.view;

import huya.com.libcommon.view.base.IBaseFragmentView;

public interface INikoLivingRoomGuideWindowView extends IBaseFragmentView {
}
