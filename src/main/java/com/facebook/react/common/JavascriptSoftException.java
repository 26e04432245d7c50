/*
 * Unchecked exception that carries only a message, handed to RuntimeException.
 */
package com.facebook.react.common;

public class JavascriptSoftException extends RuntimeException {

    public JavascriptSoftException(String message) {
        super(message);
    }
}
