/*
 * Receives the outcome of a write: success, a DataException failure, or cancellation.
 */
package com.duowan.ark.data.transporter;

import com.duowan.ark.data.exception.DataException;

public interface UpdateListener {

    void onUpdateSucceed();

    void onUpdateError(DataException error);

    void onUpdateCancelled();
}
