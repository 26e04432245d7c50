package com.dallevex.mobile.experiment;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The experiments the user is in, by experiment name, and who to tell when they change.
 */
public class ExperimentManager {

    public interface ExperimentChange {
        void onChange(String experiment);
    }

    private static final ExperimentManager sInstance = new ExperimentManager();

    private final Map<String, String> mExperiments = new HashMap<>();

    private volatile ExperimentChange mExperimentChange;

    public static ExperimentManager getInstance() {
        return sInstance;
    }

    /** A copy of the experiments known now. */
    public Map<String, String> getExperimentMap() {
        synchronized (mExperiments) {
            return Collections.unmodifiableMap(new HashMap<>(mExperiments));
        }
    }

    public void setExperimentChange(ExperimentChange experimentChange) {
        mExperimentChange = experimentChange;
    }
}
