package com.almeren.user;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
