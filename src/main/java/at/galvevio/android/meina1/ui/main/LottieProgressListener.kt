/*
 * Writes each animator frame into the overlay animation's progress; non-Float values give 0, and a
 * null binding skips the write.
 */
package at.galvevio.android.meina1.ui.main

import android.animation.ValueAnimator

internal class LottieProgressListener(private val fragment: DashboardViewpagerOverlayFragment) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        fragment.binding?.animationView?.progress = animation.animatedValue as? Float ?: 0f
    }
}
