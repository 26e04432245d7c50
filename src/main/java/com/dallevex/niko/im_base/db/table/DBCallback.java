/*
 * Callback contract for asynchronous database reads, with result codes.
 */
package com.dallevex.niko.im_base.db.table;

public interface DBCallback<T> {
    int RESPONSE_OK = 200;
    int RESPONSE_ERROR = -1;
    void callBack(int code, T obj);
}
