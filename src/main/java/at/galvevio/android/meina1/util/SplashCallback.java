package at.galvevio.android.meina1.util;

/**
 * Marker interface. IntegrityCheckListener casts implementations to SplashScreenActivity.
 */
public interface SplashCallback {}
