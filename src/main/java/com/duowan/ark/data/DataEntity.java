package com.duowan.ark.data;

import com.duowan.ark.data.exception.DataException;
import com.duowan.ark.data.exception.ParseException;

/**
 * What a strategy reads or writes: the request, and how its stored form converts to and from
 * the value callers get.
 *
 * @param <Req>    the transport request
 * @param <Result> the stored or transported form
 * @param <Rsp>    the decoded value
 */
public interface DataEntity<Req, Result, Rsp> {

    Req getRequestParams();

    Rsp decodeResponse(Result result) throws DataException;

    Result encodeResponse(Rsp rsp) throws ParseException;

    /**
     * Throws when a decoded value must not be used or kept.
     */
    void validateResponse(Rsp rsp) throws DataException;
}
