/*
 * Callback for an asynchronous load: it receives either the loaded data or an error message.
 */
package com.dallevex.niko.homepage.data.listener;

public interface DataLoadListener<T> {
    void onLoadSuccess(T data);

    void onLoadFailed(String errorMsg);
}
