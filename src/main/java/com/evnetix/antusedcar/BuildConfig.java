package com.evnetix.antusedcar;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
