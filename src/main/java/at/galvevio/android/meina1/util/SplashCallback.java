package at.galvevio.android.meina1.util;

/**
 * Receives the result of the root and integrity check (RootUtil.verifyIntegrity).
 */
public interface SplashCallback {
    void onRootCheckResult(boolean rootDetected);
}
