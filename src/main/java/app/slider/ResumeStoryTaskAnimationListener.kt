/*
 * When an animation ends, posts a ResumeStoryTaskRunnable to the main looper with a 100 ms delay,
 * so resumeStory runs shortly after.
 */
package app.slider

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Handler
import android.os.Looper

internal class ResumeStoryTaskAnimationListener(
    private val resumeStory: () -> Unit,
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        Handler(Looper.getMainLooper()).postDelayed(
            ResumeStoryTaskRunnable(resumeStory),
            100L,
        )
    }
}
