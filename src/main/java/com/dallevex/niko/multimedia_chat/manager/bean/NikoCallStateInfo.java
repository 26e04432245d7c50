/*
 * Pairs a call state with the call's details and a numeric code, as published through the call
 * managers' state subjects.
 */
package com.dallevex.niko.multimedia_chat.manager.bean;

/**
 * 通话状态，附带通话信息；邀请失败时 code 为服务端给出的原因
 */
public class NikoCallStateInfo {
    public final CallState state;
    public final NikoCallInfoBean nikoCallInfoBean;
    public final int code;

    /**
     * States that carry no reason get code 0.
     */
    public NikoCallStateInfo(CallState state, NikoCallInfoBean nikoCallInfoBean) {
        this(state, nikoCallInfoBean, 0);
    }

    public NikoCallStateInfo(CallState state, NikoCallInfoBean nikoCallInfoBean, int code) {
        this.state = state;
        this.nikoCallInfoBean = nikoCallInfoBean;
        this.code = code;
    }
}
