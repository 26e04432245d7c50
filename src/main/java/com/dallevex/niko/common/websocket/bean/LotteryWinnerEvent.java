/*
 * Public holder pairing a code with a lottery winner notice.
 */
package com.dallevex.niko.common.websocket.bean;

import com.duowan.Nimo.BSLotteryWinnerNotice;

public class LotteryWinnerEvent {

    public int code;

    public BSLotteryWinnerNotice bsLotteryWinnerNotice;
}
