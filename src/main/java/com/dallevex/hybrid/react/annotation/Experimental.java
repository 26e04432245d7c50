/*
 * Marker for types and methods; with SOURCE retention, compilers and annotation processors see it
 * but class files do not keep it.
 */
package com.dallevex.hybrid.react.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE, ElementType.METHOD})
@Retention(RetentionPolicy.SOURCE)
public @interface Experimental {
}
