/*
 * Holds two lists of watch records, one named for rooms currently live and one for rooms off air;
 * neither getter supplies a default, so either may return null.
 */
package com.dallevex.niko.explore.bean;

import java.io.Serializable;
import java.util.List;

public class NikoWatchRecordDataBean implements Serializable {
    private List<NikoWatchRecordBean> onLives;
    private List<NikoWatchRecordBean> offLives;

    public List<NikoWatchRecordBean> getOnLives() {
        return onLives;
    }

    public void setOnLives(List<NikoWatchRecordBean> onLives) {
        this.onLives = onLives;
    }

    public List<NikoWatchRecordBean> getOffLives() {
        return offLives;
    }

    public void setOffLives(List<NikoWatchRecordBean> offLives) {
        this.offLives = offLives;
    }
}
