package com.duowan.ark.bind;

/**
 * Shows a property's value on a view.
 *
 * @return false to stop receiving values
 */
public interface ViewBinder<V, T> {
    boolean bindView(V view, T value);
}
