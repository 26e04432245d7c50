/*
 * Outcome of an NS call: a reply, an error, or cancellation.
 */
package com.dallevex.mtp.hyns;

public interface NSCallback<T> {
    void onResponse(NSResponse<T> response);

    void onError(NSException exception);

    void onCancelled();
}
