/*
 * Serializable payload passed in a Bundle under "dialog_data" to the round and final result
 * dialogs.
 */
package com.dallevex.niko.livingroom.game.zilch.service;

import java.io.Serializable;

public class ZilchArgs implements Serializable {
    public String from;
    public long zilchId; //这一轮游戏的标号
    public int round;  //整个游戏的第几轮
}
