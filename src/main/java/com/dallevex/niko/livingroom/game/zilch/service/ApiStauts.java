/*
 * Maps the response status names to the integer iStatus codes in server replies; the Zilch classes
 * compare rsp.iStatus against getValue().
 */
package com.dallevex.niko.livingroom.game.zilch.service;

public enum ApiStauts {

    R_S_SUC(1),
    R_S_DOING(601),
    R_S_END(602),
    R_S_RELIVE(603),
    R_S_WAIT_BET(604),
    R_S_WAIT_FOR_END(605),
    R_S_REPEAT(606),
    R_S_DEDUCT_ERROR(607),
    R_S_NO_MONEY(801),
    R_S_GOLD_TO_DIAMOND(802);

    private int value = 0;

    private ApiStauts(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
