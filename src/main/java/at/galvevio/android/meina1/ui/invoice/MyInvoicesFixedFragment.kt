/*
 * Provides the fixed-line variant of the invoices list screen. It supplies the screen identifier
 * and analytics page names, and gets its invoices model from a lazily created fixed provider for
 * invoicesCount invoices. Tapping a bar opens the details for that id. The annotation names the
 * middleware service classes for this screen.
 */
package at.galvevio.android.meina1.ui.invoice

import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.service.AMIService
import at.galvevio.android.meina1.mwc.service.CardService
import at.galvevio.android.meina1.mwc.service.MssService
import at.galvevio.android.meina1.mwc.service.PartialPaymentService
import at.galvevio.android.meina1.mwc.service.PreloadServices
import at.galvevio.android.meina1.mwc.service.UniversalInvoiceService
import at.galvevio.android.meina1.providers.common.MyInvoicesProvider
import at.galvevio.android.meina1.providers.common.model.my.invoice.MyInvoicesModel
import at.galvevio.android.meina1.providers.fixed.MyInvoicesFixedProvider
import kotlin.LazyThreadSafetyMode

@PreloadServices(
    serviceClasses = [
        CardService::class,
        PartialPaymentService::class,
        UniversalInvoiceService::class,
        AMIService::class, MssService::class
    ]
)
class MyInvoicesFixedFragment : MyInvoicesAbstractFragment() {
    /**
     * Overridden to false; nothing in this class changes it.
     */
    override var canLoadMoreInvoices: Boolean = false

    /**
     * The provider is created on first use, and SYNCHRONIZED mode runs the initializer at most
     * once even when several threads read it together.
     */
    private val myInvoicesFixedProvider: MyInvoicesFixedProvider by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        FixedFragmentFixedProvider(this)
    )

    override fun getScreenIdentifier(): MeinA1Screen = MeinA1Screen.BILLS

    /**
     * A MiddlewareException from the provider is not caught here and reaches the caller.
     */
    @Throws(MiddlewareException::class)
    override suspend fun getInvoicesModel(): MyInvoicesModel =
        myInvoicesFixedProvider.getCurrentMyInvoices(invoicesCount)

    override fun getAnalyticsPage() = "FIXED_BILLS"

    override val detailsAnalyticsPage = "FIXED_BILLS_DETAIL"

    override fun onBarClicked(id: String) {
        showDetails(id)
    }
}
