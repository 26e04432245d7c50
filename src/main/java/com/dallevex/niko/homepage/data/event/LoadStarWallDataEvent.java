/*
 * Event object carrying whether loading star wall data succeeded.
 */
package com.dallevex.niko.homepage.data.event;

public class LoadStarWallDataEvent {
    public boolean isSuccessed;

    public LoadStarWallDataEvent(boolean isSuccessed) {
        this.isSuccessed = isSuccessed;
    }
}
