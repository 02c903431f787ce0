/*
 * Handles a click on behalf of ProductPostpaidFragment. While the swipeInfoShown preference is
 * unset or false, it opens SwipeInfoOverlayActivity and a swipe overview delayed by 500. Otherwise
 * it opens the overview at once without swipe, and in both cases it passes the click on to the
 * fragment.
 */
package at.galvevio.android.meina1.ui.product

import android.content.Intent
import android.view.View
import at.galvevio.android.meina1.app.controller.TransitionController
import at.galvevio.android.meina1.ui.swipe.SwipeInfoOverlayActivity
import at.galvevio.android.meina1.ui.widget.list.ListItemView

class SwipeInfoClickListener(private val fragment: ProductPostpaidFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        // A missing key reads as false; this listener only reads the flag and never stores it.
        val shown =
            fragment.appDefaultSharedPref.getBoolean("swipeInfoShown", false)

        if (!shown) {
            fragment.appController.startActivityWithTransition(
                fragment.requireContext(),
                Intent(
                    fragment.context,
                    SwipeInfoOverlayActivity::class.java
                )
                ,
                TransitionController.Transition.ENTER_FROM_BOTTOM
            )

            fragment.openSwipeOverview(delay = 500, openSwipe = true)
        } else {
            fragment.openSwipeOverview(delay = 0, openSwipe = false)
        }
        // A view that is not a ListItemView is passed as null.
        fragment.onItemClicked(view as? ListItemView)
    }

}
