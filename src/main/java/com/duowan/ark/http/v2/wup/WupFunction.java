package com.duowan.ark.http.v2.wup;

import com.duowan.ark.data.exception.DataException;
import com.duowan.ark.data.exception.ParseException;
import com.duowan.ark.data.transporter.param.NetworkResult;
import com.duowan.jce.wup.UniPacket;
import com.duowan.taf.jce.JceStruct;

import java.util.Map;

/**
 * A WUP call that sends one request struct and gets one response struct. The request goes under
 * getRequestKey, with getOtherParams beside it; the response is read from getResponseKey and the
 * return code from getCodeKey. A non-zero code fails the call with a DataException caused by a
 * WupError.
 */
public abstract class WupFunction<Req extends JceStruct, Rsp extends JceStruct> extends UniPacketFunction<Rsp> {

    private final Req mRequest;

    public WupFunction(Req req) {
        mRequest = req;
    }

    public Req getRequest() {
        return mRequest;
    }

    /**
     * An empty response of the right type, to read the response into.
     */
    public abstract Rsp getRspProxy();

    public abstract String getRequestKey();

    public abstract String getResponseKey();

    public abstract String getCodeKey();

    /**
     * Values sent beside the request; none by default.
     */
    public Map<String, Object> getOtherParams() {
        return null;
    }

    /**
     * Whether the call may be answered with test data. Nothing in the framework consults it yet;
     * subclasses say when it holds.
     */
    public boolean testDataEnabled() {
        return false;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Class<? extends Rsp> getResponseType() {
        return (Class<? extends Rsp>) getRspProxy().getClass();
    }

    @Override
    protected void fillPacket(UniPacket packet) {
        packet.put(getRequestKey(), mRequest);
        Map<String, Object> others = getOtherParams();
        if (others != null) {
            for (Map.Entry<String, Object> e : others.entrySet()) {
                if (e.getKey() != null && e.getValue() != null) {
                    packet.put(e.getKey(), e.getValue());
                }
            }
        }
    }

    /**
     * The servant, function and request bytes name the call.
     */
    @Override
    public String getCacheKey() {
        return getServantName() + "#" + getFuncName() + "#" + java.util.Arrays.hashCode(mRequest.toByteArray());
    }

    @Override
    protected Rsp onReadResponse(NetworkResult networkResult) throws DataException {
        UniPacket packet = new UniPacket();
        Rsp rsp;
        int code;
        try {
            packet.decode(networkResult.mRsp.data);
            code = packet.get(getCodeKey(), 0);
            rsp = packet.getByClass(getResponseKey(), getRspProxy());
        } catch (RuntimeException e) {
            throw new ParseException(e);
        }
        if (code != 0) {
            throw new DataException(new WupError(code, rsp));
        }
        if (rsp == null) {
            throw new ParseException("no " + getResponseKey() + " in the response of " + getFuncName());
        }
        return rsp;
    }
}
