/*
 * Source-only marker for methods; it is dropped from class files, so it cannot be read at runtime.
 */
package com.dallevex.hybrid.react.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.METHOD})
public @interface JsThread {
}
