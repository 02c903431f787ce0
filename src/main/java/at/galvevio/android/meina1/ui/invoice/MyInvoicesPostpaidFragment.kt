/*
 * Postpaid variant of the invoice list: it fetches current invoices from the shared provider,
 * reports the BILLS screen and the MOBILE_BILLS analytics pages, and opens the detail view when a
 * chart bar is tapped.
 */
package at.galvevio.android.meina1.ui.invoice

import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.mwc.service.AMIService
import at.galvevio.android.meina1.mwc.service.CardService
import at.galvevio.android.meina1.mwc.service.MssService
import at.galvevio.android.meina1.mwc.service.PartialPaymentService
import at.galvevio.android.meina1.mwc.service.PreloadServices
import at.galvevio.android.meina1.mwc.service.UniversalInvoiceService
import at.galvevio.android.meina1.providers.common.MyInvoicesProvider
import at.galvevio.android.meina1.providers.common.model.my.invoice.MyInvoicesModel

/**
 * The five service classes listed here are declared for preloading for this screen.
 */
@PreloadServices(
    serviceClasses = [
        CardService::class,
        PartialPaymentService::class,
        UniversalInvoiceService::class,
        AMIService::class,
        MssService::class
    ]
)
class MyInvoicesPostpaidFragment : MyInvoicesAbstractFragment() {

    override suspend fun getInvoicesModel(): MyInvoicesModel {
        // Asks for invoicesCount entries, a value held by the base class, so the base class
        // controls how many invoices are loaded.
        return myInvoicesProvider.getCurrentMyInvoices(invoicesCount)
    }

    override fun getScreenIdentifier(): MeinA1Screen = MeinA1Screen.BILLS

    override fun getAnalyticsPage(): String = "MOBILE_BILLS"

    override val detailsAnalyticsPage: String
        get() = "MOBILE_BILLS_DETAIL"

    /**
     * Mutable and set to true, so the list starts by allowing more invoices to be loaded.
     */
    override var canLoadMoreInvoices: Boolean = true

    override fun onBarClicked(id: String) {
        // The bar's id is passed through unchanged as the invoice id to show.
        showDetails(id)
    }

}
