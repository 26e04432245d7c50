/*
 * Takes content and reports a module name through OnFetcherCallback; getIteratorSet exposes string
 * key-value entries.
 */
package com.dallevex.hybrid.react.core;

import java.util.Map;
import java.util.Set;

public interface IReactModuleFetcher {
    interface OnFetcherCallback {
        void onResult(String moduleName);
    }

    void fetch(String content, OnFetcherCallback callback);

    Set<Map.Entry<String, String>> getIteratorSet();
}
