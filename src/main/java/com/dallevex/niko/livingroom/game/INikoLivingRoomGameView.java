/*
 * View contract for the game dialog; adds nothing to its base.
 */
package com.dallevex.niko.livingroom.game;

import huya.com.libcommon.view.base.IBaseFragmentView;

public interface INikoLivingRoomGameView extends IBaseFragmentView {
}
