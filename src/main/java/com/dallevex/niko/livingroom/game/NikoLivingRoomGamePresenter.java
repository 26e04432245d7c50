/*
 * Presenter for the game dialog; it adds no behavior to its base.
 */
package com.dallevex.niko.livingroom.game;

import huya.com.libcommon.presenter.AbsBasePresenter;

public class NikoLivingRoomGamePresenter extends AbsBasePresenter<INikoLivingRoomGameView> {
}
