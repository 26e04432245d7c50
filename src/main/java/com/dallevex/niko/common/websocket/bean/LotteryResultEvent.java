/*
 * Pairs a result code with the lottery-end broadcast; the single constructor sets both.
 */
package com.dallevex.niko.common.websocket.bean;

import com.duowan.Nimo.BSLotteryEndBoardcast;

public class LotteryResultEvent {

    public int code;
    public BSLotteryEndBoardcast data;

    public LotteryResultEvent(int code, BSLotteryEndBoardcast data) {
        this.code = code;
        this.data = data;
    }
}
