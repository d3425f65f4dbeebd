package com.directions.api;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
