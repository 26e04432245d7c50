package com.dallevex.mtp.feedback;

import com.dallevex.mtp.feedback.api.FeedbackInitCallback;
import com.dallevex.mtp.feedback.api.IGetLog;
import com.dallevex.mtp.feedback.protocol.func.QueryIsNeedUploadLog;
import com.dallevex.mtp.feedback.utils.FeedbackTransfer;

import java.util.Map;

/**
 * Entry of the feedback module: the host initialises it once, then asks it to check whether the
 * server wants this device's logs.
 */
public class FeedbackManager {

    private static final FeedbackManager sInstance = new FeedbackManager();

    public static FeedbackManager getInstance() {
        return sInstance;
    }

    public void init(FeedbackInitCallback callback) {
        FeedbackTransfer.getInstance().setInitCallback(callback);
    }

    public void setCustomLogs(IGetLog logs) {
        FeedbackTransfer.getInstance().setLogs(logs);
    }

    /**
     * Experiment keys and values of the app, kept with later feedback; a null map is ignored.
     */
    public void addExperimentData(Map<String, String> data) {
        if (data != null) {
            FeedbackTransfer.getInstance().getExperimentData().putAll(data);
        }
    }

    /**
     * Asks the server whether logs are wanted and uploads them if so; does nothing before init.
     */
    public void queryIsNeedUploadLog() {
        if (FeedbackTransfer.getInstance().getInitCallback() == null) {
            return;
        }
        new QueryIsNeedUploadLog().execute();
    }
}
