/*
 * Unchecked Error carrying an integer code, delivered through JceCallback.onError with its message
 * and cause.
 */
package com.dallevex.hybrid.react.core;

public class JceError extends Error {
	private int mCode;

    public JceError(int code, String msg, Throwable throwable) {
        super(msg, throwable);
		mCode = code;
    }

	public int getCode() {
		return mCode;
	}
}
