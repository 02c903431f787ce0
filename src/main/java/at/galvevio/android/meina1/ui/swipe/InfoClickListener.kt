/*
 * Opens SwipeInfoOverlayActivity with the enter-from-bottom transition through the fragment's app
 * controller, so the fragment must be attached when the click arrives because requireContext
 * throws otherwise.
 */
package at.galvevio.android.meina1.ui.swipe

import android.content.Intent
import android.view.View

import at.galvevio.android.meina1.app.controller.TransitionController

class InfoClickListener(private val fragment: SwipeOverviewFragment): View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.analytics.javaClass
        fragment.appController.startActivityWithTransition(
            fragment.requireContext(),
            Intent(fragment.context, SwipeInfoOverlayActivity::class.java),
            TransitionController.Transition.ENTER_FROM_BOTTOM
        )
    }
}
