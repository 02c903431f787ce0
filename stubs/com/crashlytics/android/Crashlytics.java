// Stand-in for Fabric Crashlytics (not served here): reports nothing, writes to android.util.Log.
package com.crashlytics.android;

import android.util.Log;

public final class Crashlytics {
    private static final String TAG = "Crashlytics";

    private Crashlytics() {
    }

    public static void log(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void logException(Throwable throwable) {
        Log.w(TAG, "logException", throwable);
    }
}
