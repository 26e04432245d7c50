/*
 * Event carrying a dice count and a diamond amount for starting a Zilch game.
 */
package com.dallevex.niko.livingroom.game.event;

/**
 * Start Zilch game
 */

public class ToStartZilchEvent {

    public int mDiceSum;
    public int mDiamondSum;

    public ToStartZilchEvent(int sum, int diamondSum) {
        mDiceSum = sum;
        mDiamondSum = diamondSum;
    }
}
