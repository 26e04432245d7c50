/*
 * Shared constants for the living room games: where the zilch rule is opened from, the room game
 * states checked by the RoomState annotation, and a fragment tag and preferences name.
 */
package com.dallevex.niko.livingroom.game;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class GameConstant {
    public static final int ZILCH_RULE_ENTRY_GAME_PANL = 0;
    public static final int ZILCH_RULE_ENTRY_ENTRANCE = 1;

    public static final int STATE_NORMAL = 0;
    public static final int STATE_ZILCH = 1;
    public static final int STATE_PK = 2;

    @IntDef({STATE_NORMAL, STATE_ZILCH, STATE_PK})
    @Retention(RetentionPolicy.SOURCE)
    public @interface RoomState {
    }

    public static final String ZILCH_RULE_TAG = "zilch_rule";
    public static final String GAME_PREFERENCE = "game_preference";

}
