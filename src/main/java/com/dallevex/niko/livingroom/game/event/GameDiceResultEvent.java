/*
 * Event carrying one dice roll for display: the roller's user info and dice values taken from a
 * DiceResult, the screen point to draw at, and whether the roller is the anchor. The constructor
 * accepts incomplete data, and isValid rejects events that lack any of these parts.
 */
package com.dallevex.niko.livingroom.game.event;

import android.graphics.Point;

import com.duowan.Show.DiceResult;
import com.duowan.Show.UserInfo;

import java.util.List;

/**
 * Game showing dice result
 *
 */

public class GameDiceResultEvent {
    public UserInfo mUserinfo;
    public List<Integer> mDiceList;
    public Point mCenterPoint;
    public boolean mIsAnchor;
    public static final int DICE_5_SIZE = 5;
    public static final int DICE_3_SIZE = 3;
    public static final int DICE_1_SIZE = 1;

    //diceResult: dice result<br> centerPoint: center point<br> anchor: true if anchor
    public GameDiceResultEvent(DiceResult diceResult, Point centerPoint, boolean anchor) {
        mDiceList = diceResult.getVDiceList();
        mUserinfo = diceResult.getUserinfo();
        mIsAnchor = anchor;
        mCenterPoint = centerPoint;
    }

    public boolean isValid() {
        if (mDiceList == null || mDiceList.size() == 0)
            return false;
        if (mUserinfo == null || mUserinfo.lUserId == 0)
            return false;
        // A point at exactly (0,0) counts as unset, so a real center at the origin would also be
        // rejected.
        if (mCenterPoint == null || (mCenterPoint.x == 0 && mCenterPoint.y == 0))
            return false;
        return true;
    }
}
