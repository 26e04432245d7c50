/*
 * Takes push frequency and experiment settings as string maps.
 */
package com.dallevex.mtp.hyns.api;

import java.util.Map;

public interface NSPushControlApi {
    void updateFrequencyConfig(Map<String, String> config);

    void updateExperimentConfig(Map<String, String> config);
}
