/*
 * Holds one boxed Boolean, so arg0 can be null as well as true or false.
 */
package com.dallevex.niko.livingroom.event;

/**
 * 请求硬解
 */

public class LivingRequestHardDecode {
    public Boolean arg0;

    public LivingRequestHardDecode(Boolean success) {
        this.arg0 = success;
    }
}
