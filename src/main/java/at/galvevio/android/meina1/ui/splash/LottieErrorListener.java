/*
 * Lottie failure listener for the splash screen that falls back to a bundled animation and logs
 * the error.
 */
package at.galvevio.android.meina1.ui.splash;

import at.galvevio.android.meina1.R;
import com.airbnb.lottie.LottieListener;

import logging.ErrorLogger;

public final class LottieErrorListener implements LottieListener<Throwable> {

    public final SplashScreenActivity activity;

    public LottieErrorListener(SplashScreenActivity splashScreenActivity) {
        this.activity = splashScreenActivity;
    }

    @Override // com.airbnb.lottie.LottieListener
    public final void onResult(Throwable th) {
        // The raw splash_animation resource is set first, so the screen still animates after the
        // primary animation failed to load.
        this.activity.getBinding().animationView.setAnimation(R.raw.splash_animation);
        ErrorLogger.log(th);
    }
}
