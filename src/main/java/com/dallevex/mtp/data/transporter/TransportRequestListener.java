/*
 * Receives the outcome of one Transporter read: a reply or an error, both with the transporter
 * that handled it, or a cancellation.
 */
package com.dallevex.mtp.data.transporter;

import com.dallevex.mtp.data.exception.DataException;

public interface TransportRequestListener<Rsp> {

    /**
     * Handling the reply may itself end in a DataException.
     */
    void onResponse(Rsp rsp, Transporter<?, ?> transporter) throws DataException;

    void onError(DataException exception, Transporter<?, ?> transporter);

    void onCancelled();

    void onProducerEvent(int what);
}
