/*
 * Dice game view contract; onDiceNum receives a roll result.
 */
package com.dallevex.niko.livingroom.game.dice;

import huya.com.libcommon.view.base.IBaseFragmentView;

public interface INikoGameDiceView extends IBaseFragmentView {
    void onDiceNum(int result);
}
