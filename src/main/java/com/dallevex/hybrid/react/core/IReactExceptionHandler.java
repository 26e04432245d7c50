/*
 * Receives JavaScript errors split into fatal, soft and any other throwable.
 */
package com.dallevex.hybrid.react.core;

import com.facebook.react.common.JavascriptException;
import com.facebook.react.common.JavascriptSoftException;

public interface IReactExceptionHandler {

    void fatal(JavascriptException e);

    void soft(JavascriptSoftException e);

    void unknown(Throwable e);
}
