/*
 * Handles a tap on a call forwarding row of ProductPrepaidFragment. It opens
 * CallForwardingOverlayActivity with a transition that enters from the bottom, then reports the
 * tapped view to the fragment's onItemClicked.
 */
package at.galvevio.android.meina1.ui.product

import android.content.Intent
import android.view.View
import at.galvevio.android.meina1.app.controller.TransitionController.Transition
import at.galvevio.android.meina1.ui.settings.callsandforwarding.CallForwardingOverlayActivity
import at.galvevio.android.meina1.ui.widget.list.ListItemView

class CallForwardingClickListener(private val fragment: ProductPrepaidFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.run {
            appController.startActivityWithTransition(
                context = requireContext(),
                intent  = Intent(context, CallForwardingOverlayActivity::class.java),
                transition = Transition.ENTER_FROM_BOTTOM
            )

            // The as? cast gives null when the clicked view is not a ListItemView, so
            // onItemClicked gets null instead of a cast exception.
            onItemClicked(v as? ListItemView)
        }
    }
}
