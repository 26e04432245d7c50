/*
 * Reply of the isNeedUploadLog query: whether logs are required, a size limit, and the feedback
 * entries, each with the time range of logs it wants.
 */
package com.dallevex.mtp.feedback.protocol.rsp;

import java.util.List;

/**
 * Reply of isNeedUploadLog: the feedback entries for which the server wants logs.
 */
public class IsNeedUploadLogRsp {
    private boolean requireLog;
    private long maxFileSize;
    private List<FeedbackData> feedback;

    public boolean isRequireLog() {
        return requireLog;
    }

    public long getMaxFileSize() {
        return maxFileSize;
    }

    public List<FeedbackData> getFeedback() {
        return feedback;
    }

    /**
     * One feedback entry: its id, the start and end of its log time range, and whether
     * supplementary data is required.
     */
    public static class FeedbackData {
        private String fbId;
        private long logBeginTime;
        private long logEndTime;
        private boolean requireSupplementary;

        public String getFbId() {
            return fbId;
        }

        public long getLogBeginTime() {
            return logBeginTime;
        }

        public long getLogEndTime() {
            return logEndTime;
        }

        public boolean isRequireSupplementary() {
            return requireSupplementary;
        }

        /**
         * Lists every field, for logging an entry.
         */
        @Override
        public String toString() {
            return "FeedbackData{fbId=" + fbId + ", logBeginTime=" + logBeginTime + ", logEndTime=" + logEndTime
                    + ", requireSupplementary=" + requireSupplementary + "}";
        }
    }
}
