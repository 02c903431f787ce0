/*
 * Opens the Mobilbox activity through the app controller so that it slides in from the bottom,
 * then reports the tap to the prepaid fragment.
 */
package at.galvevio.android.meina1.ui.product

import android.content.Intent
import android.view.View
import at.galvevio.android.meina1.app.controller.TransitionController
import at.galvevio.android.meina1.ui.settings.mobilbox.MobilboxActivity
import at.galvevio.android.meina1.ui.widget.list.ListItemView

/**
 * On click listener opening the Mobilbox screen.
 */
class MobilboxClickListener(private val fragment: ProductPrepaidFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.appController.startActivityWithTransition(
            fragment.requireContext(),
            Intent(fragment.context, MobilboxActivity::class.java),
            TransitionController.Transition.ENTER_FROM_BOTTOM,
        )
        // The safe cast passes null when the clicked view is not a ListItemView.
        fragment.onItemClicked(view as? ListItemView)
    }
}
