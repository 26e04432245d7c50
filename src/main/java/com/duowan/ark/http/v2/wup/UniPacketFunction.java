package com.duowan.ark.http.v2.wup;

import com.duowan.ark.http.v2.HttpFunction;
import com.duowan.jce.wup.UniPacket;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A call of one function of one servant, sent as a WUP packet.
 */
public abstract class UniPacketFunction<Rsp> extends HttpFunction<Rsp> {

    private static final String CONTENT_TYPE = "application/multipart-formdata";

    private static final AtomicInteger sRequestId = new AtomicInteger();

    public abstract String getServantName();

    public abstract String getFuncName();

    /**
     * Puts the call's values into the packet.
     */
    protected abstract void fillPacket(UniPacket packet);

    @Override
    protected byte[] encodeBody() {
        UniPacket packet = new UniPacket();
        packet.setServantName(getServantName());
        packet.setFuncName(getFuncName());
        packet.setRequestId(sRequestId.incrementAndGet());
        fillPacket(packet);
        return packet.encode();
    }

    @Override
    public String getBodyContentType() {
        return CONTENT_TYPE;
    }
}
