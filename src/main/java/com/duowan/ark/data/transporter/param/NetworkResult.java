/*
 * Wraps a raw NetworkResponse in the Result type transporters return; HttpResult builds on it.
 */
package com.duowan.ark.data.transporter.param;

import com.duowan.ark.http.NetworkResponse;

public class NetworkResult extends Result<NetworkResponse> {

    public NetworkResult(NetworkResponse response) {
        super(response);
    }
}
