package com.callalia.kekea1;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
