/*
 * Opens the shop search list with the current search text and location, and marks searchLaunched
 * on the fragment.
 */
package at.galvevio.android.meina1.ui.shop

import android.content.Intent
import android.view.View
import at.galvevio.android.meina1.app.controller.TransitionController

class ShopSearchClickListener(val fragment: ShopFinderAbstractFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.searchLaunched = true

        fragment.appController.startActivityForResultWithTransition(fragment.requireContext(), Intent(fragment.context, ShopFinderListActivity::class.java).apply {
            putExtra("SHOP_FINDER_SEARCH_TERM_ARG", fragment.binding!!.title.text.toString())
            putExtra("SHOP_FINDER_LOCATION_ARG", fragment.currentLocation)
        }, 123, TransitionController.Transition.NONE)
    }
}
