/*
 * Opens the Mobilbox screen with a slide-in-from-bottom transition when a row is tapped. It then
 * tells the postpaid product fragment which ListItemView was clicked, or passes null for any other
 * view type.
 */
package at.galvevio.android.meina1.ui.product

import android.content.Intent
import android.view.View
import at.galvevio.android.meina1.app.controller.TransitionController
import at.galvevio.android.meina1.ui.settings.mobilbox.MobilboxActivity
import at.galvevio.android.meina1.ui.widget.list.ListItemView

internal class MobilboxOpenListener(private val fragment: ProductPostpaidFragment):View.OnClickListener{
    override fun onClick(view: View?) {
        fragment.appController.startActivityWithTransition(
            fragment.requireContext(),
            Intent(fragment.context, MobilboxActivity::class.java),
            TransitionController.Transition.ENTER_FROM_BOTTOM
        )
        fragment.onItemClicked(view as? ListItemView)
    }
}
