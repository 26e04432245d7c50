/*
 * Wires SingleStrategy to a new MemoryTransporter; its static LruCache means all instances share
 * one memory cache.
 */
package com.duowan.ark.data.strategy;

import com.duowan.ark.data.transporter.MemoryTransporter;
import com.duowan.ark.data.transporter.param.MemoryParams;
import com.duowan.ark.data.transporter.param.MemoryResult;

public class MemoryStrategy<Rsp> extends SingleStrategy<MemoryParams, MemoryResult, Rsp> {

    public MemoryStrategy() {
        super(new MemoryTransporter());
    }
}
