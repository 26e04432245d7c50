package com.dallevex.mtp.hyns.api;

public interface NSDnsApi {
    /**
     * Addresses of host, empty when it cannot be resolved; useCache allows an earlier answer.
     */
    String[] getHostByName(String host, long timeout, boolean useCache);
}
