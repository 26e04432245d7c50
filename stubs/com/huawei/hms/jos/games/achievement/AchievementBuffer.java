/*
 * Stand-in for Huawei HMS's AchievementBuffer (com.huawei.hms.jos.games.achievement), which no
 * registry serves: the achievements of a response, kept as the JSON the HMS service sent, with the
 * player they belong to.
 */
package com.huawei.hms.jos.games.achievement;

import com.huawei.hms.jos.games.Player;

public class AchievementBuffer {

    private final String achievementsJson;
    private final Player player;

    public AchievementBuffer(String achievementsJson, Player player) {
        this.achievementsJson = achievementsJson;
        this.player = player;
    }
}
