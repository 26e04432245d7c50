package com.dallevex.mtp.data.exception;

/**
 * The data failed validation.
 */
public class ValidationException extends DataException {
}
