package com.dallevex.mtp.feedback.http;

import com.dallevex.mtp.data.transporter.http.HttpTransporter;

/**
 * A multipart upload to the feedback servers, sent through the feedback transporter.
 */
public abstract class FeedbackBoundaryFunction extends BoundaryFunction {

    public FeedbackBoundaryFunction(RequestParams params) {
        super(params);
    }

    @Override
    public HttpTransporter initDefaultTransporter() {
        return TransporterHolder.instance().getTransporter(TransporterHolder.ONLY_HTTP);
    }
}
