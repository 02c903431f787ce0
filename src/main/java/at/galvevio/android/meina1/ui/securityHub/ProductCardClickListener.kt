/*
 * Opens the detail page built by SecurityHubProductOverviewFragment.createProductFragment when a
 * product card is clicked. The index is read from the shared IntRef at click time, not when the
 * listener is created.
 */
package at.galvevio.android.meina1.ui.securityHub

import android.view.View
import at.galvevio.android.meina1.providers.common.model.sec.SecurityHubProductModel
import kotlin.jvm.internal.Ref

internal class ProductCardClickListener(
    private val fragment: SecurityHubProductOverviewFragment,
    private val product: SecurityHubProductModel,
    private val elementIndex: Ref.IntRef
) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.contentManager.show(SecurityHubProductOverviewFragment.createProductFragment(product, elementIndex.element))
    }
}
