/*
 * Holds the integer codes for audio PK: team exit and join actions, team colours, runaway markers,
 * join states, and the reasons a PK starts or stops. Several names share a value, for example
 * TEAM_JOIN, TEAM_RED and JOIN_STATE_RED are all 1. A raw int therefore only has meaning together
 * with the field or message it came from.
 */
package com.dallevex.niko.audio_pk.manager;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface AudioPkConst {

    public static final int TEAM_EXIT = 0;
    public static final int TEAM_JOIN = 1;
    public static final int TEAM_RED = 1;
    public static final int TEAM_BLUE = 2;
    public static final int TEAM_BLUE_RUNAWAY = 2;
    public static final int TEAM_RED_RUNAWAY = 1;
    public static final int JOIN_STATE_DEFAULT = 0;
    public static final int JOIN_STATE_RED = 1;
    public static final int JOIN_STATE_BLUE = 2;

    /**
     * SOURCE retention means this IntDef is checked only by lint at build time and is not present
     * at runtime; it accepts the PK_START_RESON values 0 to 5.
     */
    @IntDef(value = {
            PK_START_RESON_0,
            PK_START_RESON_1,
            PK_START_RESON_2,
            PK_START_RESON_3,
            PK_START_RESON_4,
            PK_START_RESON_5,
    })
    @Retention(RetentionPolicy.SOURCE)
    @interface PkStopReson{}

    public static final int PK_START_RESON_0 = 0; // PK结束
    public static final int PK_START_RESON_1 = 1; // 惩罚结束
    public static final int PK_START_RESON_2 = 2; // pk被中断
    public static final int PK_START_RESON_3 = 3; // 主播段异常
    public static final int PK_START_RESON_4 = 4; // 同一个公会不允许pk
    public static final int PK_START_RESON_5 = 5; // 匹配的主播掉线

    /**
     * These stop codes reuse the same 0 to 5 range as the start codes, so the set a number belongs
     * to is not visible from the number alone.
     */
    public static final int PK_STOP_RESON_0 = 0; // pk异常
    public static final int PK_STOP_RESON_1 = 1; // pk主播掉线
    public static final int PK_STOP_RESON_2 = 2; // 双方队伍都为空
    public static final int PK_STOP_RESON_3 = 3; // 房间数为0
    public static final int PK_STOP_RESON_4 = 4; // 主播在规定时间内没有建立
    public static final int PK_STOP_RESON_5 = 5; // 手动关闭pk

}
