package com.ixvoza.netperform;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.tm.core.SdkState;
import com.tm.push.PushBundleFilter;
import com.tm.push.PushBundleHandler;
import com.tm.user.profile.UserData;

/**
 * NetPerform library integration for the Urban Airship push framework
 */
public class UAirshipConnector {

    private static PushBundleHandler netPerformTracker = new PushBundleHandler();

    /**
     * This method is used to set user identification and user attribute for NetPerform.
     *
     * @param userId        unique user ID <br>length limit: 128 chars <br>type:string
     * @param userAttribute unique user attribute <br>length limit: 128 chars <br>type:string
     * @return Returns true if the user information has been successfully set. Returns false otherwise.
     */
    public static boolean updateUser(@NonNull String userId,
                                     @Nullable String userAttribute) {
        // When the SDK is not initialised, this returns false and no trace is written.
        if (!SdkState.isInitialized()) {
            return false;
        }
        long startCall = com.tm.trace.api.ApiCallTracer.now();
        String extra = null;
        boolean res = true;
        try {
            if (userId != null) {
                boolean userIdValid = isValidInput(userId);
                if (userIdValid) {
                    try {
                        UserData.setUserId(userId);
                    } catch (Throwable e) {
                        res = false;
                        // res is set to false before rethrowing, so the trace in finally records
                        // the failure.
                        throw e;
                    }
                } else {
                    res = false;
                    // The early return still passes through finally, so the trace shows res=false.
                    return false;
                }
                // A null or invalid attribute is skipped silently. The call still returns true
                // once userId is stored.
                if ((userAttribute != null) && isValidInput(userAttribute)) {
                    UserData.setUserAttribute(userAttribute);
                }
            } else {
                // A null userId stores nothing and returns false.
                res = false;
            }
        } finally {
            extra = "res=" + res;
            com.tm.trace.api.ApiCallTracer.trace("UAConnector", "updateUser", extra, startCall, com.tm.trace.api.ApiCallTracer.now());
        }
        return res;
    }

    private static boolean isValidInput(String userId) {
        // Needs at least one non-whitespace character. The 128 limit counts the untrimmed length,
        // so " ab " has length 4.
        return (userId.trim().length() > 0) && (userId.length() <= 128);
    }

    /**
     * This method is used to forward a PushBundle received from Android framework to NetPerform library.
     *
     * @param pushBundle a push notification bundle received from OS Android framework
     * @return Returns true if the push notification bundle has been successfully analyzed. Returns false otherwise.
     */
    public static boolean forwardPushBundle(@NonNull Bundle pushBundle) {
        // A remotely disabled or uninitialised SDK returns false without tracing.
        if (!SdkState.isInitialized() || NetPerformContext.isDisabledRemotely()) {
            return false;
        }
        boolean res = false;
        String extra = null;
        long startCall = com.tm.trace.api.ApiCallTracer.now();

        try {
            // Unsupported bundles, or inactive data collection, give false rather than an error.
            if (NetPerformContext.isDataCollectionActive() && (null != pushBundle) && PushBundleFilter.isSupported(pushBundle)) {
                netPerformTracker.handle(pushBundle);
                res = true;
            }
        } finally {
            extra = "res=" + res;
            com.tm.trace.api.ApiCallTracer.trace("UAConnector", "forwardPushBundle", extra, startCall, com.tm.trace.api.ApiCallTracer.now());
        }
        return res;
    }
}
