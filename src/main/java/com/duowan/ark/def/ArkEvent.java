package com.duowan.ark.def;

/**
 * Events of the application's life.
 */
public class ArkEvent {

    public static class AppLaunched {
    }

    public static class AppTerminate {
    }
}
