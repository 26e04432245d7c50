/*
 * Marks a method parameter with a required string value; runtime retention lets reflection read it
 * from the parameter while running.
 */
package com.dallevex.niko.common.webview.plugin.JsBridge.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface JsApiParam {
    String value();
}
