/*
 * Waits 100 ms after an animation ends, including a cancelled one, then runs a FunctionRunnable
 * built from resumeStory on the main thread.
 */
package app.slider

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Handler
import android.os.Looper
import com.tm.traceroute.FunctionRunnable

class DelayedInvokeAnimationListener(
    private val resumeStory: () -> Unit,
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        Handler(Looper.getMainLooper()).postDelayed(
            FunctionRunnable(1, resumeStory),
            100L,
        )
    }
}
