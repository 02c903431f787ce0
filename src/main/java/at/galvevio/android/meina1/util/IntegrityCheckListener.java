/*
 * Handles a failed integrity-check task: it logs the exception, sets the shared RootUtil.rooted
 * flag for one specific service error code, resets the stored lastBuildNumber to 0, and then
 * reports the flag's current value to the splash callback.
 */
package at.galvevio.android.meina1.util;

import android.content.SharedPreferences;
import at.galvevio.android.meina1.ui.splash.SplashScreenActivity;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.play.core.integrity.IntegrityServiceException;

import java.util.Objects;

import logging.ErrorLogger;

public final class IntegrityCheckListener implements OnFailureListener {
    public final SharedPreferences preferences;
    public final SplashCallback callback;

    public IntegrityCheckListener(SharedPreferences preferences, SplashCallback callback) {
        this.preferences = preferences;
        this.callback = callback;
    }

    @Override
    public final void onFailure(Exception e) {
        Objects.toString(e);
        ErrorLogger.log(e);
        // Only an IntegrityServiceException with error code -3 sets the flag; other failures leave
        // it as it was, and nothing here clears it.
        if (e instanceof IntegrityServiceException &&
                ((IntegrityServiceException) e).getErrorCode() == -3) {
            RootUtil.rooted = true;
        }
        preferences.edit().putInt("lastBuildNumber", 0).apply();
        if (!RootUtil.rooted) {
            callback.onRootCheckResult(false);
        } else {
            callback.onRootCheckResult(true);
        }
    }
}
