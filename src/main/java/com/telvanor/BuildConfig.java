package com.telvanor;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
