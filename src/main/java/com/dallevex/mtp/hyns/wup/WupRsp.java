package com.dallevex.mtp.hyns.wup;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Keys of the reply packet and the types read from them; the first pair is the call's result. A
 * method without it reads "tRsp" as its declared result type.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface WupRsp {
    String[] keys();

    Class<?>[] classes();
}
