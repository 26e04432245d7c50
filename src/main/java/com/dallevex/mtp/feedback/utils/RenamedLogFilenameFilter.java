/*
 * Accepts a file name only when it meets every configured condition: the prefix, the suffix and an
 * exact length. A null or empty label, or a length of zero or less, turns that check off, so a
 * fresh filter accepts every name. The setters return the filter so calls can be chained.
 */
package com.dallevex.mtp.feedback.utils;

import java.io.File;
import java.io.FilenameFilter;

public class RenamedLogFilenameFilter implements FilenameFilter {
    private String startLable = null;
    private String endLable = null;
    private int length = 0;

    public RenamedLogFilenameFilter setStartLable(String startLable) {
        this.startLable = startLable;
        return this;
    }

    public RenamedLogFilenameFilter setEndLable(String endLable) {
        this.endLable = endLable;
        return this;
    }

    public RenamedLogFilenameFilter setLength(int length) {
        this.length = length;
        return this;
    }

    @Override
    public boolean accept(File file, String name) {
        boolean bool = true;
        if (startLable != null && startLable.length() > 0) {
            bool &= name.startsWith(startLable);
        }

        if (endLable != null && endLable.length() > 0) {
            bool &= name.endsWith(endLable);
        }

        if (length > 0) {
            bool &= name.length() == length;
        }
        return bool;
    }
}
