/*
 * Adapts one Transporter to the Strategy contract: reads decode the transporter's result through
 * the entity, and writes encode the response through the entity first. Async callbacks pass to the
 * DataListener unchanged apart from decoding. The blocking read and both writes swallow
 * DataException, giving null or skipping the write without notice.
 */
package com.duowan.ark.data.strategy;

import com.duowan.ark.data.DataEntity;
import com.duowan.ark.data.DataListener;
import com.duowan.ark.data.exception.DataException;
import com.duowan.ark.data.transporter.TransportRequestListener;
import com.duowan.ark.data.transporter.Transporter;
import com.duowan.ark.data.transporter.UpdateListener;
import com.duowan.ark.data.transporter.param.Params;
import com.duowan.ark.data.transporter.param.Result;

import org.jetbrains.annotations.NotNull;

/**
 * 对应单个传输层的策略
 */
public abstract class SingleStrategy<Param extends Params, RESULT extends Result<?>, Rsp> extends Strategy<Param, RESULT, Rsp> {

    /**
     * Read at call time by every operation, so a setTransporter swap affects only later calls.
     */
    private Transporter<Param, RESULT> mTransporter;

    public SingleStrategy(Transporter<Param, RESULT> transporter) {
        mTransporter = transporter;
    }

    public Transporter<Param, RESULT> getTransporter() {
        return mTransporter;
    }

    public void setTransporter(Transporter<Param, RESULT> transporter) {
        mTransporter = transporter;
    }

    @Override
    public void read(final DataEntity<? extends Param, RESULT, Rsp> entity, final DataListener<Rsp> listener) {

        mTransporter.read(entity.getRequestParams(), new TransportRequestListener<RESULT>() {
            @Override
            public void onResponse(@NotNull RESULT result, Transporter<?, ?> transporter) throws DataException {
                // A DataException from decodeResponse leaves onResponse; the shown memory and file
                // transporters catch it and call onError, so the listener gets an error instead of
                // a response.
                listener.onResponse(entity.decodeResponse(result), transporter);
            }

            @Override
            public void onError(DataException error, Transporter<?, ?> transporter) {
                listener.onError(error, transporter);
            }

            @Override
            public void onCancelled() {
                listener.onRequestCancelled();
            }

            @Override
            public void onProducerEvent(int what) {
                listener.onProducerEvent(what);
            }
        });
    }

    @Override
    public Rsp read(DataEntity<? extends Param, RESULT, Rsp> entity) {
        //noinspection CatchMayIgnoreException
        try {
            RESULT result = mTransporter.read(entity.getRequestParams());
            return entity.decodeResponse(result);
        } catch (DataException e) {
        }
        // Reached when the transporter read or decoding throws DataException; a decoded null also
        // returns null.
        return null;
    }

    @Override
    public void write(final DataEntity<? extends Param, RESULT, Rsp> entity, Rsp results) {
        //noinspection CatchMayIgnoreException
        try {
            // If encoding fails, nothing is written to the transporter.
            RESULT result = entity.encodeResponse(results);
            mTransporter.write(entity.getRequestParams(), result);
        } catch (DataException e) {
        }
    }

    @Override
    public void write(final DataEntity<? extends Param, RESULT, Rsp> entity, Rsp result, UpdateListener listener) {
        //noinspection CatchMayIgnoreException
        try {
            // On encode failure the listener receives neither onUpdateSucceed nor onUpdateError.
            RESULT rsp = entity.encodeResponse(result);
            mTransporter.write(entity.getRequestParams(), rsp, listener);
        } catch (DataException e) {
        }
    }

    @Override
    public void cancel(DataEntity<? extends Param, RESULT, Rsp> entity) {
        getTransporter().cancel(entity.getRequestParams());
    }

}
