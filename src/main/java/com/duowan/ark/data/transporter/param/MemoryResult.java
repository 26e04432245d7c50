/*
 * Wraps an RspCache in the Result type that transporters return.
 */
package com.duowan.ark.data.transporter.param;

import com.duowan.ark.http.v2.RspCache;

public class MemoryResult extends Result<RspCache> {

    public MemoryResult(RspCache rsp) {
        super(rsp);
    }
}
