/*
 * Creates game items from event objects and builds the string keys that GameContainerView uses to
 * match items with clear events.
 */
package com.dallevex.niko.livingroom.game;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dallevex.niko.livingroom.game.dice.GameDiceItem;
import com.dallevex.niko.livingroom.game.event.GameClearItemViewEvent;
import com.dallevex.niko.livingroom.game.event.GameDiceResultEvent;

public class GameItemFactory {

    @Nullable
    public static GameItemBase generateGameItem(GameContainerView containerView, Object eventData) {
        if (eventData instanceof GameDiceResultEvent) {
            return new GameDiceItem(containerView,(GameDiceResultEvent) eventData);
        }
        // Any event other than a dice result yields no item.
        return null;
    }

    /**
     * A point of (120, 340) gives "120_340". An item without a center point is keyed by its
     * toString, so no clear event can match it.
     */
    public static String getGameItemKey(@NonNull GameItemBase gameItem) {
        String key;
        if (gameItem.getCenterPoint() != null) {
            key = gameItem.getCenterPoint().x + "_" + gameItem.getCenterPoint().y;
        }
        else
        {
            key = gameItem.toString();
        }
        return key;
    }

    public static String getGameClearItemViewEventKey(@NonNull GameClearItemViewEvent event) {
        String key = event.mGameViewCenterLocation.x + "_" + event.mGameViewCenterLocation.y;
        return key;
    }



}
