/*
 * Failure of one download, carrying the exception that caused it.
 */
package com.dallevex.mtp.multithreaddownload;

public class DownloadException extends Exception {

    public DownloadException(String message, Throwable cause) {
        super(message, cause);
    }
}
