/*
 * Exposes an RxJava subject carrying boolean values for scroll state.
 */
package com.dallevex.niko.dynamic.mvp;

import io.reactivex.subjects.Subject;

public interface IScrollSubject {
    Subject<Boolean> getScrollSubject();
}
