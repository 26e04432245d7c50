/*
 * Stand-in for Huawei HMS's AnnotatedData (com.huawei.hms.jos.games), which no registry serves: a
 * result with whether it may be stale.
 */
package com.huawei.hms.jos.games;

public class AnnotatedData<T> {

    private final T data;
    private final boolean isStale;

    public AnnotatedData(T data, boolean isStale) {
        this.data = data;
        this.isStale = isStale;
    }

}
