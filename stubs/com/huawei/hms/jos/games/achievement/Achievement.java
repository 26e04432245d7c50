/*
 * Stand-in for Huawei HMS's Achievement (com.huawei.hms.jos.games.achievement), which no registry
 * serves: a game achievement, as AchievementEntity implements it.
 */
package com.huawei.hms.jos.games.achievement;

import android.database.CharArrayBuffer;
import android.net.Uri;
import android.os.Parcelable;

import com.huawei.hms.jos.games.Player;

public interface Achievement extends Parcelable {

    String getAchievementId();

    /** 1 for an incremental achievement (one with steps). */
    int getType();

    String getName();

    void getName(CharArrayBuffer dataOut);

    String getDescription();

    void getDescription(CharArrayBuffer dataOut);

    Uri getUnlockedImageUri();

    Uri getRevealedImageUri();

    int getTotalSteps();

    String getFormattedTotalSteps();

    void getFormattedTotalSteps(CharArrayBuffer dataOut);

    Achievement freeze();

    boolean isDataValid();

    Player getPlayer();

    int getState();

    int getCurrentSteps();

    String getFormattedCurrentSteps();

    void getFormattedCurrentSteps(CharArrayBuffer dataOut);

    long getLastUpdatedTimestamp();
}
