/*
 * Holds the dice count and base stake of a game, built from a host start event or a query
 * response.
 */
package com.dallevex.niko.livingroom.game.zilch.service;

public class ZilchSetting {

    public int diceNum;
    public int baseAmount;

    public ZilchSetting() {
    }

    public ZilchSetting(int diceNum, int baseAmount) {
        this.diceNum = diceNum;
        this.baseAmount = baseAmount;
    }
}
