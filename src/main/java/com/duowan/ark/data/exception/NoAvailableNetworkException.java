package com.duowan.ark.data.exception;

/**
 * The request was not sent because the device is offline.
 */
public class NoAvailableNetworkException extends DataNetworkException {

    public NoAvailableNetworkException() {
        super("no available network");
    }
}
