package com.dallevex.sdk;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
