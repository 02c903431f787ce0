/*
 * Resumes the story 100 ms after an animation ends by posting a ResumeStoryRunnable to the main
 * looper, whose thread then calls resumeStory.
 */
package app.slider

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Handler
import android.os.Looper

internal class ResumeStoryAnimationListener(
    private val resumeStory: () -> Unit,
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        Handler(Looper.getMainLooper()).postDelayed(
            ResumeStoryRunnable(resumeStory),
            100L,
        )
    }
}
