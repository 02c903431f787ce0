/*
 * Animator listener that sets a shared direction holder to 1 when the animation starts and to -1
 * when it repeats, and ends the pager's fake drag when the animation ends.
 */
package at.galvevio.android.meina1.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

import androidx.viewpager2.widget.ViewPager2

import kotlin.jvm.internal.Ref

class PagerFlingAnimatorListener(
        private val direction: Ref.IntRef,
        private val pager: ViewPager2) : AnimatorListenerAdapter()
{

    override fun onAnimationStart(animator: Animator) {
        direction.element = 1
    }

    override fun onAnimationRepeat(animator: Animator) {
        direction.element = -1
    }

    override fun onAnimationEnd(animator: Animator) {
        pager.endFakeDrag()
    }

}
