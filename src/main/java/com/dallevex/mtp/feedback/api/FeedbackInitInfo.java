package com.dallevex.mtp.feedback.api;

/**
 * Where the host keeps its logs and how it names itself to the feedback servers.
 */
public class FeedbackInitInfo {
    public String appId;
    public String deviceType;
    public String logDirectory;
    public String logNamePrefix;
    public String logNameSuffix;
    public String crashDirectory;
}
