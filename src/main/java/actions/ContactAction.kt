package actions

import android.view.View
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.ui.product.ProductOttFragment

/**
 * Click of an OTT product page's contact row: opens help and support, tracked under the row's title.
 * classId is the caller's number for this click (4, the contact row).
 */
class ContactAction(private val fragment: ProductOttFragment, val classId: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.toolbarUtility.openHelpAndSupport(
            fragment.requireActivity(), fragment.getScreenIdentifier(), fragment.getString(R.string.my_a1_label_heading_1)
        )
    }
}
