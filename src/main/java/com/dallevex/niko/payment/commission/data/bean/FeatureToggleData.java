package com.dallevex.niko.payment.commission.data.bean;

import java.io.Serializable;

/**
 * Whether a feature is switched on for the user.
 */
public class FeatureToggleData implements Serializable {

    private boolean useable;

    public boolean isUseable() {
        return useable;
    }

    @Override
    public String toString() {
        return "FeatureToggleData{useable=" + useable + '}';
    }
}
