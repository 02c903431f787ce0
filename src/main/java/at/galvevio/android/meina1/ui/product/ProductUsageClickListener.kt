package at.galvevio.android.meina1.ui.product

import android.view.View
import at.galvevio.android.meina1.ui.usage.MyUsageVideoFragment
import at.galvevio.android.meina1.ui.widget.list.ListItemView

/**
 * Opens the video usage of the old TV product.
 */
class ProductUsageClickListener(private val fragment: ProductFixedFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.contentManager.showFragment(MyUsageVideoFragment(), true)
        fragment.onItemClicked(v as? ListItemView)
    }
}
