/*
 * Event holding only the game view's center point, set once when it is constructed.
 */
package com.dallevex.niko.livingroom.game.event;

import android.graphics.Point;

/**
 * clear all item view in gameview
 *
 */

public class GameClearItemViewEvent {
    public GameClearItemViewEvent(Point gameViewCenterLocation) {
        mGameViewCenterLocation = gameViewCenterLocation;
    }

    public Point mGameViewCenterLocation;
}
