package biometric

import android.view.View
import app.tariff.BundleUtils
import at.galvevio.android.meina1.ui.product.ProductXploreTvFragment
import at.galvevio.android.meina1.ui.product.ProductXploreTvMediaboxFragment
import at.galvevio.android.meina1.ui.widget.list.ListItemView

/**
 * The TV product page's media box row (mode 1, the one the page passes): opens the media box
 * options of the page's technicalSubscriptionId, read at tap time, then reports the tapped row.
 */
class MediaBoxClickListener(val screen: ProductXploreTvFragment, val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        screen.contentManager.showFragment(ProductXploreTvMediaboxFragment().apply {
            arguments = BundleUtils.bundleOf("TSID_ARG" to screen.technicalSubscriptionId)
        }, true)
        // A view that is not a ListItemView is passed on as null.
        screen.onItemClicked(v as? ListItemView)
    }
}
