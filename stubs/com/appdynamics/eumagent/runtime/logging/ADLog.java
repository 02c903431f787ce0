// Stand-in for the AppDynamics EUM agent (not served here): the agent's log, written to android.util.Log at the set level.
package com.appdynamics.eumagent.runtime.logging;

import android.util.Log;

public final class ADLog {
    private static final String TAG = "AppDynamics";
    /** AppDynamics levels: 1 verbose, 2 info, 3 warn, 4 off-ish (errors only). */
    private static volatile int level = 2;

    private ADLog() {
    }

    public static void setLoggingLevel(int loggingLevel) {
        level = loggingLevel;
    }

    public static boolean isVerboseLoggingEnabled() {
        return level <= 1;
    }

    public static boolean isInfoLoggingEnabled() {
        return level <= 2;
    }

    public static void log(int logLevel, String format, Object... args) {
        if (logLevel >= level) {
            Log.println(logLevel <= 1 ? Log.VERBOSE : logLevel == 2 ? Log.INFO : Log.WARN, TAG, String.format(format, args));
        }
    }

    public static void logVerbose(String msg) {
        if (isVerboseLoggingEnabled()) {
            Log.v(TAG, msg);
        }
    }

    public static void logInfo(String msg) {
        if (isInfoLoggingEnabled()) {
            Log.i(TAG, msg);
        }
    }
}
