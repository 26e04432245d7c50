package com.dallevex.mtp.data.exception;

/**
 * The request was not permitted.
 */
public class PermissionException extends DataException {
}
