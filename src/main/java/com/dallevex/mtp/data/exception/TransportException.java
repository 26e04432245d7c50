package com.dallevex.mtp.data.exception;

/**
 * No transporter could carry the request.
 */
public class TransportException extends DataException {
}
