/*
 * On a tap, shows a new MobilPointsFragment through the owner's content manager and then reports
 * the click to the owner.
 */
package at.galvevio.android.meina1.ui.product

import android.view.View
import at.galvevio.android.meina1.ui.details.MobilPointsFragment
import at.galvevio.android.meina1.ui.widget.list.ListItemView

/**
 * Opens the mobilpoints details from the postpaid product page.
 */
class MobilpointsClickListener(private val fragment: ProductPostpaidFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.contentManager.showFragment(MobilPointsFragment(), true)
        // Any view that is not a ListItemView, or a null view, is reported as null.
        fragment.onItemClicked(v as? ListItemView)
    }
}
