package com.dallevex.mtp.hyns;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a service interface that NS turns into calls to the server, and names the protocol that
 * encodes its requests and replies.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface NSApi {
    Class<? extends NSHttpProtocol> value();
}
