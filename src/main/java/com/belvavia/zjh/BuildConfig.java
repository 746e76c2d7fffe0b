package com.belvavia.zjh;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
