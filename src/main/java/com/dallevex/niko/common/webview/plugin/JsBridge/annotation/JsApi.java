/*
 * Marks a method with a required string value; runtime retention lets reflection read it from the
 * method while the app runs.
 */
package com.dallevex.niko.common.webview.plugin.JsBridge.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface JsApi {
    String value();
}
