package com.yy.sdk.crashreport;

import java.util.ArrayList;
import java.util.List;

/**
 * Entry of the crash reporter: the user log files that go with every report.
 */
public class CrashReport {
    private static final List<String> sUserLogFiles = new ArrayList<String>();

    public static synchronized List<String> getUserLogFiles() {
        return new ArrayList<String>(sUserLogFiles);
    }
}
