/*
 * Builds loading and error views inside the given parent.
 */
package com.dallevex.hybrid.react.core;

import android.view.ViewGroup;

public interface IReactStateViewCreator {
    void createLoadingView(ViewGroup parent);

    void createErrorView(ViewGroup parent);
}
