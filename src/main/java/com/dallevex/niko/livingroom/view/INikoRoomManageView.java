/*
 * View interface for room management; it declares no callbacks of its own.
 */
package com.dallevex.niko.livingroom.view;

import huya.com.libcommon.view.base.IBaseView;

public interface INikoRoomManageView extends IBaseView {
}
