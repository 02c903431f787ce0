package at.galvevio.android.meina1.util

import android.animation.ValueAnimator
import androidx.viewpager2.widget.ViewPager2
import kotlin.jvm.internal.Ref

/**
 * Fake-drags the pager by each step of the animated value, in the direction set by
 * PagerFlingAnimatorListener (1 on the first run, -1 after a repeat, which drags it back).
 */
class ViewPagerFakeDragListener(
    private val direction: Ref.IntRef,
    private val pager: ViewPager2
) : ValueAnimator.AnimatorUpdateListener {
    private var previous = 0

    override fun onAnimationUpdate(animator: ValueAnimator) {
        val value = animator.animatedValue as Int
        if (!pager.isFakeDragging) {
            pager.beginFakeDrag()
            previous = 0
        }
        // A restart begins again at the start value.
        if (value < previous) previous = 0
        pager.fakeDragBy(-(value - previous) * direction.element.toFloat())
        previous = value
    }
}
