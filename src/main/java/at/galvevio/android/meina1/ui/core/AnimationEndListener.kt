/*
 * Animation listener that, when the animation ends, marks the ErrorScreenFragment as ready and
 * then passes its pending back-press flag to onFragmentReadyChanged; start and repeat events are
 * ignored.
 */
package at.galvevio.android.meina1.ui.core

import android.view.animation.Animation

class AnimationEndListener(val fragment: ErrorScreenFragment) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation?) {
    }

    /**
     * Markiert das Fragment als bereit und meldet ein ausstehendes Zurueck.
     */
    override fun onAnimationEnd(animation: Animation) {
        fragment.fragmentReady = true
        fragment.onFragmentReadyChanged(fragment.backPressPending)
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }

}
