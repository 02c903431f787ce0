/*
 * Animation listener that hides the given LinearLayout with gone once the animation ends; start
 * and repeat events do nothing, so the layout is untouched until then.
 */
package at.galvevio.android.meina1.ui.options

import android.view.animation.Animation
import android.widget.LinearLayout
import at.galvevio.android.meina1.util.gone

// Hides the given layout once the animation ends.
class HideOnAnimationEndListener(private val layout: LinearLayout) : Animation.AnimationListener {

    override fun onAnimationEnd(animation: Animation) {
        layout.gone()
    }

    override fun onAnimationRepeat(animation: Animation) {}
    override fun onAnimationStart(animation: Animation) {}
}
