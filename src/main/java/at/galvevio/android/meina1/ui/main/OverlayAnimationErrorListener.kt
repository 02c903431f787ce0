/*
 * Handles a Lottie animation failure for the overlay fragment: logs the throwable and, while the
 * fragment still has a view, hides the animation and shows its fallback.
 */
package at.galvevio.android.meina1.ui.main

import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.show2
import com.airbnb.lottie.LottieListener
import logging.ErrorLogger

class OverlayAnimationErrorListener(val fragment: DashboardViewpagerOverlayFragment) :
    LottieListener<Throwable> {
    override fun onResult(result: Throwable) {
        ErrorLogger.log(result)
        if (fragment.view != null) {
            fragment.binding!!.animationView.gone()
            fragment.binding!!.overlayAnimationFallback.show2()
        }
    }
}
