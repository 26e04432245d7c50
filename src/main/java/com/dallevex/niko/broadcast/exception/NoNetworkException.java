/*
 * Unchecked exception with no message or extra fields of its own.
 */
package com.dallevex.niko.broadcast.exception;

public class NoNetworkException extends RuntimeException {

}
