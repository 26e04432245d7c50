package com.duowan.ark.data.transporter.param;

import com.duowan.ark.http.NetworkResponse;

public class HttpResult extends NetworkResult {

    public int mCode;

    /**
     * The size of the body as it came over the wire.
     */
    public int mRawDataSize;

    public HttpResult(NetworkResponse response) {
        this(response, response == null ? 0 : response.statusCode);
    }

    public HttpResult(NetworkResponse response, int code) {
        super(response);
        mCode = code;
        mRawDataSize = response == null || response.data == null ? 0 : response.data.length;
    }
}
