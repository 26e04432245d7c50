/*
 * Tags a public method that ReactPageController.invokeCallback picks by reflection when both
 * module and func match.
 */
package com.dallevex.hybrid.react.controller;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Callback {
    String module();
    String func();
}
