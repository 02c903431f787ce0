/*
 * Opens the product fragment from SecurityHubProductOverviewFragment.createProductFragment on
 * click. It passes the IntRef's current element, so updates made to the shared index after
 * construction are seen.
 */
package at.galvevio.android.meina1.ui.securityHub

import android.view.View
import at.galvevio.android.meina1.providers.common.model.sec.SecurityHubProductModel
import kotlin.jvm.internal.Ref

internal class ProductDetailClickListener(
    private val fragment: SecurityHubProductOverviewFragment,
    private val product: SecurityHubProductModel,
    private val elementIndex: Ref.IntRef
) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.contentManager.show(
            SecurityHubProductOverviewFragment.createProductFragment(
                product,
                elementIndex.element
            )
        )
    }
}
