package com.dallevex.mtp.data.transporter.param;

import com.dallevex.mtp.http.NetworkResponse;

/**
 * What came back from the network for one request.
 */
public class NetworkResult {
    public final NetworkResponse mRsp;

    public NetworkResult(NetworkResponse rsp) {
        mRsp = rsp;
    }
}
