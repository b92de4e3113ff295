package net.daltario.android.library.trackapplibrary;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
