/*
 * Request parameters made of just the key a cached response is stored under.
 */
package com.duowan.ark.data.transporter.param;

public interface MemoryParams extends Params {

    String getCacheKey();
}
