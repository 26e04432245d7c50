/*
 * One-method callback interface taking a long callback address and an update flag.
 */
package com.dallevex.sdk.api;

public interface HYPluginFilter {

    void FilterCallback(long callBackAddr, int updateFlag);
}
