package com.dallevex.mtp.hyns;

import java.lang.reflect.Method;

/**
 * How the calls of an NSApi interface are written to and read from an HTTP body.
 */
public interface NSHttpProtocol {

    String getContentType();

    /**
     * Body of a call of method (declared by api) with args.
     */
    byte[] encode(Class<?> api, Method method, Object[] args) throws Exception;

    /**
     * Result of a call of method read from the reply body; null for a call without result.
     */
    Object decode(Method method, byte[] body) throws Exception;
}
