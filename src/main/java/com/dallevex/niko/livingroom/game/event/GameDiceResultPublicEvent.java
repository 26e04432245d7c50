/*
 * Event carrying a dice list and the rolling user for posting a roll to the public screen, stored
 * as passed.
 */
package com.dallevex.niko.livingroom.game.event;

import com.duowan.Show.UserInfo;

import java.util.List;

/**
 * Game showing dice result to public screen
 *
 */

public class GameDiceResultPublicEvent {
    public UserInfo mUserinfo;
    public List<Integer> mDiceList;

    public GameDiceResultPublicEvent(List<Integer> diceList, UserInfo user) {
        mDiceList = diceList;
        mUserinfo = user;
    }
}
