/*
 * When an animation ends, a ResumeStoryDelayRunnable is posted to the main looper, so resumeStory
 * runs on the main thread 100 ms later.
 */
package app.slider

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Handler
import android.os.Looper

class ResumeStoryDelayAnimationListener(
    private val resumeStory: () -> Unit,
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        Handler(Looper.getMainLooper()).postDelayed(
            ResumeStoryDelayRunnable(resumeStory),
            100L,
        )
    }
}
