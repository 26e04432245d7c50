/*
 * Stand-in for Huawei HMS's GameHmsClient (com.huawei.hms.jos.games), which no registry serves: the
 * connection to the HMS service that game calls go through, handed to each call's response.
 */
package com.huawei.hms.jos.games;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hms.jos.games.achievement.AchievementBuffer;

public class GameHmsClient {

    private final Context context;

    public GameHmsClient(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /** The achievements in a response body, or null when the body holds none. */
    public AchievementBuffer parseAchievementData(String body, Player player) {
        if (TextUtils.isEmpty(body)) {
            return null;
        }
        return new AchievementBuffer(body, player);
    }
}
