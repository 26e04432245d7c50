package com.dallevex.niko.broadcast.view;

import huya.com.libcommon.view.base.IBaseFragmentView;

/**
 * Marker contract for the anchor video room that adds nothing to the base fragment view.
 */
public interface INikoAnchorVideoRoomView extends IBaseFragmentView {
}
