/*
 * Stand-in for Huawei HMS's TaskApiCall (com.huawei.hms.common.internal), which no registry serves:
 * one request (uri and JSON body) to the HMS service, whose subclass turns the response into the
 * result of a task.
 */
package com.huawei.hms.common.internal;

import com.huawei.hmf.tasks.TaskCompletionSource;

public abstract class TaskApiCall<C, T> {

    private final String uri;
    private final String requestJson;
    private final String transactionId;

    public TaskApiCall(String uri, String requestJson, String transactionId) {
        this.uri = uri;
        this.requestJson = requestJson;
        this.transactionId = transactionId;
    }

    public String getUri() {
        return uri;
    }

    public String getTransactionId() {
        return transactionId;
    }

    /** Hands the response of this call to the subclass. */
    public final void onResponse(C client, ResponseErrorCode header, String body, TaskCompletionSource<T> source) {
        doExecute(client, header, body, source);
    }

    protected abstract void doExecute(C client, ResponseErrorCode header, String body, TaskCompletionSource<T> source);
}
