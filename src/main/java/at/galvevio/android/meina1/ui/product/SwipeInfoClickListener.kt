package at.galvevio.android.meina1.ui.product

import android.content.Intent
import android.view.View
import at.galvevio.android.meina1.app.controller.TransitionController
import at.galvevio.android.meina1.ui.swipe.SwipeInfoOverlayActivity
import at.galvevio.android.meina1.ui.widget.list.ListItemView

class SwipeInfoClickListener(private val fragment: SwipeableListFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        val shown =
            fragment.appDefaultSharedPref.getBoolean("swipeInfoShown", false)

        // The first time, this opens the overlay and passes delay 500 with fromInfoSwipe true.
        // Otherwise the hint is shown with no delay.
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

            fragment.showSwipeHint(delay = 500, fromInfoSwipe = true)
        } else {
            fragment.showSwipeHint(delay = 0, fromInfoSwipe = false)
        }
        // The item click is forwarded in both branches. A view that is not a ListItemView is
        // passed as null.
        fragment.onListItemClick(view as? ListItemView)
    }

}
