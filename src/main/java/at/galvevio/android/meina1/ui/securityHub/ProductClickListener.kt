/*
 * Shows the product page from createProductFragment on click. The element index comes from a
 * shared IntRef, so its value at click time is used.
 */
package at.galvevio.android.meina1.ui.securityHub

import android.view.View
import at.galvevio.android.meina1.providers.common.model.sec.SecurityHubProductModel
import kotlin.jvm.internal.Ref

internal class ProductClickListener(
    private val fragment: SecurityHubProductOverviewFragment,
    private val product: SecurityHubProductModel,
    private val elementIndex: Ref.IntRef
) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.contentManager.show(SecurityHubProductOverviewFragment.createProductFragment(product, elementIndex.element))
    }
}
