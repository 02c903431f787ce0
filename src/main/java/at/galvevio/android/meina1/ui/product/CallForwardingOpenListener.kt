/*
 * Opens the call-forwarding overlay screen, which slides in from the bottom, when a row is tapped,
 * and then reports the tapped row back to the owning postpaid product fragment.
 */
package at.galvevio.android.meina1.ui.product

import android.content.Intent
import android.view.View
import at.galvevio.android.meina1.app.controller.TransitionController
import at.galvevio.android.meina1.ui.settings.callsandforwarding.CallForwardingOverlayActivity
import at.galvevio.android.meina1.ui.widget.list.ListItemView

internal class CallForwardingOpenListener(private val fragment: ProductPostpaidFragment):View.OnClickListener{
    override fun onClick(view: View?) {
        fragment.appController.startActivityWithTransition(
            fragment.requireContext(),
            Intent(fragment.context, CallForwardingOverlayActivity::class.java),
            TransitionController.Transition.ENTER_FROM_BOTTOM
        )
        // The safe cast gives null for any view that is not a ListItemView, so onItemClicked gets
        // null instead of a crash.
        fragment.onItemClicked(view as? ListItemView)
    }
}
