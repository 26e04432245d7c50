package com.yy.sdk.crashreport;

/**
 * Java side of the native crash handler in the hycrashreport library.
 */
public class CrashHandler {
    /**
     * Writes a native dump of all threads into the given directory.
     */
    public static native void generateAnrNativeDump(String dumpDirectory);
}
