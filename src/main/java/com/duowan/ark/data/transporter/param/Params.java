package com.duowan.ark.data.transporter.param;

/**
 * A request to a transporter.
 */
public interface Params {
}
