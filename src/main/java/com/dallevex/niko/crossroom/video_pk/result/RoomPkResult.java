package com.dallevex.niko.crossroom.video_pk.result;

/**
 * PK方的结果
 */
public enum RoomPkResult {
    /**
     * Result from the point of view of the current room's side.
     */
    WIN,//pk胜利
    LOSE,//pk失败
    DRAW;//平局

}
