package com.yy.sdk.crashreport;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * The most recent activity events, oldest first, attached to a report.
 */
public enum ActivityHistory {
    INSTANCE;

    private final Deque<String> mEntries = new ArrayDeque<String>();

    public synchronized String getHistory() {
        StringBuilder sb = new StringBuilder();
        for (String entry : mEntries) {
            if (sb.length() > 0) {
                sb.append('\n');
            }
            sb.append(entry);
        }
        return sb.toString();
    }
}
