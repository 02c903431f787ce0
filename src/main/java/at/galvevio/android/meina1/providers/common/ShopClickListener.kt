/*
 * On each tap, shows a new shop finder screen through the content manager and then passes the
 * localized shop label to the analytics label check.
 */
package at.galvevio.android.meina1.providers.common

import android.view.View
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.ui.core.ContentManager
import at.galvevio.android.meina1.ui.shop.ShopFinderFragment

class ShopClickListener(val presenter: DashboardProvider, val navigator: ContentManager) : View.OnClickListener {
    override fun onClick(v: View) {
        val shop = ShopFinderFragment()
        navigator.show(shop)
        presenter.analytics.checkLabelParams(arrayOf(presenter.contextProvider.getString(R.string.shop)))
    }
}
