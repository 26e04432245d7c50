package com.dallevex.niko.activityentrace;

/**
 * Where an activity entrance sits, as ActivityRsp.iGravity and the type list of
 * ActivityEntranceReq give it. 3 and 4 are the wallet and anchor center entrances of the user's
 * own page, asked for by number there.
 */
public enum ActivityEntranceGravity {
    VIDEO_LEFT_1(1),
    VIDEO_RIGHT_1(2),
    VIDEO_LEFT_2(5),
    VIDEO_CROSS_ROOM(6),
    Audio_1(7),
    Audio_2(8),
    RANK_INFO(9);

    private final int value;

    ActivityEntranceGravity(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
