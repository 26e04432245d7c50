/*
 * Callbacks for the start, finish and failure of loading a React page.
 */
package com.dallevex.hybrid.react.ui;

public interface OnReactLoadListener {
    void onLoadStart();

    void onLoadFinished();

    void onLoadError();
}
