/*
 * Invoice list for a billable user. It names analytics pages by the current subscriber's exact
 * type and loads invoices through myInvoicesProvider, asking for invoicesCount entries.
 */
package at.galvevio.android.meina1.ui.invoice

import app.subscription.SubscriberContext
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.core.subscriber.common.ExactSubscriberType
import at.galvevio.android.meina1.mwc.service.AMIService
import at.galvevio.android.meina1.mwc.service.CardService
import at.galvevio.android.meina1.mwc.service.MssService
import at.galvevio.android.meina1.mwc.service.PartialPaymentService
import at.galvevio.android.meina1.mwc.service.PreloadServices
import at.galvevio.android.meina1.mwc.service.UniversalInvoiceService
import at.galvevio.android.meina1.providers.common.model.my.invoice.MyInvoicesModel

@PreloadServices(
	serviceClasses = [
		UniversalInvoiceService::class,
		CardService::class,
		PartialPaymentService::class,
		AMIService::class,
		MssService::class
	]
)
class MyInvoicesBillableUserFragment : MyInvoicesAbstractFragment() {
	override var canLoadMoreInvoices = true

	/**
	 * EID, CANAL_PLUS and GENERIC_OTT get their own page names. Any other type reaches the else
	 * branch and yields XPLORE_TV_BILLS.
	 */
	override fun getAnalyticsPage(): String = SubscriberContext.toExactType(
			subscriberContext.getCurrentSubscriber()
		).let {
			when (it) {
				ExactSubscriberType.EID -> "EID_BILLS"
				ExactSubscriberType.CANAL_PLUS -> "CANAL_PLUS_BILLS"
				ExactSubscriberType.GENERIC_OTT -> "GENERIC_OTT_BILLS"
				else -> "XPLORE_TV_BILLS"
			}
		} ?: "XPLORE_TV_BILLS"

	/**
	 * A getter, so the name is worked out again on each read and follows the current subscriber.
	 */
	override val detailsAnalyticsPage: String
		get() = SubscriberContext.toExactType(
			subscriberContext.getCurrentSubscriber()
		).let {
			when (it) {
				ExactSubscriberType.EID -> "EID_BILLS_DETAIL"
				ExactSubscriberType.CANAL_PLUS -> "CANAL_PLUS_BILLS_DETAIL"
				ExactSubscriberType.GENERIC_OTT -> "GENERIC_OTT_BILLS_DETAIL"
				else -> "XPLORE_TV_BILLS_DETAIL"
			}
		} ?: "XPLORE_TV_BILLS_DETAIL"

	/**
	 * invoicesCount grows by six in addMoreInvoices, so each later load asks for a larger list. If
	 * it was 6, the next load asks for 12.
	 */
	@Throws(MiddlewareException::class)
	override suspend fun getInvoicesModel(): MyInvoicesModel =
		myInvoicesProvider.getMyInvoices(invoicesCount, subscriberContext.getCurrentSubscriber())

	override fun getScreenIdentifier(): MeinA1Screen = MeinA1Screen.BILLS

	/**
	 * Forwards the tapped bar's id to showDetails.
	 */
	override fun onBarClicked(id: String) {
		showDetails(id)
	}
}
