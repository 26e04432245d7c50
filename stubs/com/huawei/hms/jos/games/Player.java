/*
 * Stand-in for Huawei HMS's Player (com.huawei.hms.jos.games), which no registry serves: a game
 * player, as the HMS service returns it (the app reads nothing from it).
 */
package com.huawei.hms.jos.games;

import android.os.Parcelable;

public interface Player extends Parcelable {
}
