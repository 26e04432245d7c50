/*
 * Serializable marker objects for list rows. The four shared constants are told apart only by
 * identity, because equals is not overridden, and each carries a line flag that defaults to true.
 */
package com.dallevex.niko.im.biz.ui;

import java.io.Serializable;

public class Space implements Serializable {
    public static final Space LIVE_PAIR_DIVIDER = new Space();
    public static final Space LIVE_LIST_TOP_DIVIDER = new Space();
    public static final Space LIVE_REC_GAME_BOTTOM_DIVIDER = new Space();

    public static final Space LIST_LOCATION_TIP = new Space();
    public boolean mShowLine = true;
}
