package at.galvevio.android.meina1.ui.product

import android.view.View
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.ui.widget.list.ListItemView

/**
 * Opens help and support from the TV section of the fixed product page.
 */
class SupportClickListener(private val fragment: ProductFixedFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.toolbarUtility.openHelpAndSupport(
            fragment.requireActivity(),
            fragment.getScreenIdentifier(),
            fragment.getString(R.string.support_heading)
        )
        fragment.onItemClicked(v as? ListItemView)
    }
}
