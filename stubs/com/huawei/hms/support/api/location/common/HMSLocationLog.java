// Stand-in for Huawei HMS Location (not served here): the location kit's log, written to android.util.Log.
package com.huawei.hms.support.api.location.common;

import android.util.Log;

public final class HMSLocationLog {
    private HMSLocationLog() {
    }

    public static void e(String tag, String traceId, String msg) {
        Log.e(String.valueOf(tag), traceId + " " + msg);
    }
}
