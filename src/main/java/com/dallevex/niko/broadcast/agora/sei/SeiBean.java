/*
 * Gson target for the nested SEI JSON, carrying only liveType.
 */
package com.dallevex.niko.broadcast.agora.sei;

public class SeiBean {
    public int liveType;


    public SeiBean() {

    }
}
