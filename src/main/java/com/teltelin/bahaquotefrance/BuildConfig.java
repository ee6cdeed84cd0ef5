package com.teltelin.bahaquotefrance;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
