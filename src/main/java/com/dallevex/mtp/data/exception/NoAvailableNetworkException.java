package com.dallevex.mtp.data.exception;

/**
 * No network is available.
 */
public class NoAvailableNetworkException extends DataException {
}
