package at.galvevio.android.meina1.ui.main

import at.galvevio.android.meina1.R
import com.airbnb.lottie.LottieListener

/**
 * A remote release-notes animation that fails to load is replaced by the bundled one.
 */
internal class AnimationFailureListener(private val fragment: DashboardViewpagerOverlayFragment) :
    LottieListener<Throwable> {
    override fun onResult(result: Throwable?) {
        fragment.binding?.animationView?.setAnimation(R.raw.promotion_animation)
    }
}
