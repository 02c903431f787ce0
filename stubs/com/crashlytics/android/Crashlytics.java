// Stands in for the Crashlytics SDK (com.crashlytics.android), which no registry here serves; it records nothing.
package com.crashlytics.android;

/**
 * The static logging calls the app makes; each one is accepted and dropped.
 */
public final class Crashlytics {

    private Crashlytics() {
    }

    public static void log(String msg) {
    }

    public static void logException(Throwable throwable) {
    }
}
