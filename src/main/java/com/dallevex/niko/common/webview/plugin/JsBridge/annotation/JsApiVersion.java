/*
 * Marks a method with a required integer value; runtime retention lets reflection read that number
 * from the method while running.
 */
package com.dallevex.niko.common.webview.plugin.JsBridge.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface JsApiVersion {

	int value();
}
