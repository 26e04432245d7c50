/*
 * Stand-in for LogUtils' LogConfig (com.apkfuns.logutils), which no registry serves: the one
 * setting the app changes, whether each message is framed by border lines.
 */
package com.apkfuns.logutils;

public final class LogConfig {

    volatile boolean showBorders = true;

    LogConfig() {
    }

    public LogConfig configShowBorders(boolean showBorders) {
        this.showBorders = showBorders;
        return this;
    }
}
