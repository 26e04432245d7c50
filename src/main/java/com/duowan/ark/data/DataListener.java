/*
 * Callbacks that receive a strategy's read results: a decoded response or an error, each together
 * with the transporter involved, a cancellation, or a numeric producer event.
 */
package com.duowan.ark.data;

import com.duowan.ark.data.exception.DataException;
import com.duowan.ark.data.transporter.Transporter;

/**
 * Receives the outcome of a strategy's read.
 */
public interface DataListener<Rsp> {

    void onResponse(Rsp response, Transporter<?, ?> transporter);

    void onError(DataException error, Transporter<?, ?> transporter);

    void onRequestCancelled();

    void onProducerEvent(int event);
}
