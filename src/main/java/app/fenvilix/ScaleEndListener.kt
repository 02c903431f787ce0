/*
 * Second half of the press animation: when the shrink ends, it scales the item back to full size
 * over half of duration.
 */
package app.fenvilix

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import com.calbedex.android_sdk.ui.view.StoryItem

class ScaleEndListener(val itemView: StoryItem, val duration: Long) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // Revert back to normal size
        val reverseScaleXHolder = PropertyValuesHolder.ofFloat("scaleX", 1f)
        val reverseScaleYHolder = PropertyValuesHolder.ofFloat("scaleY", 1f)
        val reverseAnimator = ObjectAnimator.ofPropertyValuesHolder(itemView, reverseScaleXHolder, reverseScaleYHolder)
        // With the default 200 ms from StoryAdapter, the shrink and this restore each take 100 ms.
        reverseAnimator.duration = duration / 2
        reverseAnimator.start()
    }

}
