package com.dallevex.mtp.data.transporter;

/**
 * 数据传输层
 */
public abstract class Transporter<Req, Rsp> {

    /**
     * Sends the request; the outcome goes to the listener, on a thread of the transporter.
     */
    public abstract void read(Req request, TransportRequestListener<Rsp> listener);

    /**
     * Returns false when the request could not be cancelled.
     */
    public abstract boolean cancel(Req request);
}
