/*
 * Wraps a Cache.Entry in the Result type that transporters return.
 */
package com.duowan.ark.data.transporter.param;

import com.duowan.ark.http.Cache;

public class FileResult extends Result<Cache.Entry> {

    public FileResult(Cache.Entry entry) {
        super(entry);
    }
}
