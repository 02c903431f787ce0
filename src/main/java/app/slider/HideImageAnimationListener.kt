/*
 * Hides the activity's imageView once an animation ends; GONE also takes it out of layout, so it
 * uses no space.
 */
package app.slider

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.calbedex.android_sdk.ui.slider.CyteZoHandlerActivity

internal class HideImageAnimationListener(
    private val activity: CyteZoHandlerActivity,
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        activity.imageView.visibility = View.GONE
    }
}
