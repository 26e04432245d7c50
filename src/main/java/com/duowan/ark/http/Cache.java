package com.duowan.ark.http;

/**
 * The cache's unit of storage.
 */
public class Cache {

    public static class Entry {

        public byte[] data;

        /**
         * When the entry expires, in epoch milliseconds.
         */
        public long ttl;

        /**
         * When the entry should be refreshed, in epoch milliseconds.
         */
        public long softTtl;

        public boolean isExpired() {
            return ttl < System.currentTimeMillis();
        }
    }
}
