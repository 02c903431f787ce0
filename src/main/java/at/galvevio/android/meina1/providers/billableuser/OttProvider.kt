/*
 * Wraps the over-the-top service's suspend calls for product, termination, options, external links
 * and tariff overview, copying each result into a provider model, except the tariff overview,
 * which is returned as the service's own data. Every method suspends and reaches the service
 * through the one injected field, so callers need a coroutine, and exceptions from the service
 * reach the caller unchanged.
 */
package at.galvevio.android.meina1.providers.billableuser

import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.service.OverTheTopService
import at.galvevio.android.meina1.mwc.service.ott.OttTariffOverviewData
import at.galvevio.android.meina1.providers.billableuser.model.OttExternalLinkModel
import at.galvevio.android.meina1.providers.billableuser.model.OttOptionsModel
import at.galvevio.android.meina1.providers.billableuser.model.OttProductModel
import at.galvevio.android.meina1.providers.billableuser.model.OttTermiModel

import options.AvailableOptions
import subscriber.Subscriber

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Provider for getting all the information of the ott cancellation.
 *
 */
class OttProvider : KoinComponent {
    /**
     * Resolved by Koin on first use, not when the provider is created.
     */
    internal val service: OverTheTopService by inject()

    suspend fun getOttProduct(): OttProductModel {
        val product = service.getOttProduct()
        return OttProductModel(
            product.billableUser,
            product.partyEmailAddress,
            product.recurringCharge,
            product.commitmentEnd,
            product.needsActivation,
            product.emailAddress,
            product.facts
        )
    }

    /**
     * The nullable subscriber goes to the service as given; the result's terminated flag, date and
     * product name fill the same model that terminateOtt returns.
     */
    suspend fun getOttTermiInfo(subscriber: Subscriber?): OttTermiModel {
        val result = service.getOttTerminationInfo(subscriber)
        return OttTermiModel(result.terminated, result.terminationDate, result.productName)
    }

    /**
     * Sends the constant's name rather than its value field; both hold the same text for each
     * constant, so ACTIVATION requests the link "ACTIVATION" and only the returned url is kept.
     */
    @Throws(MiddlewareException::class)
    suspend fun getOttExternalLink(linkName: ExternalLink): OttExternalLinkModel =
        OttExternalLinkModel(service.getLinkExternal(linkName.name).url)

    suspend fun getAvailableOttOptions(): AvailableOptions =
        AvailableOptions(service.getAvailableOttOptions().availableOptions)

    suspend fun getMyOttOptions(): OttOptionsModel {
        val myOptions = service.getMyOttOptions()
        return OttOptionsModel(myOptions.activeOptions, myOptions.pendingOptions)
    }

    @Throws(MiddlewareException::class)
    suspend fun terminateOtt(subscriber: Subscriber?): OttTermiModel {
        val result = service.terminateOtt(subscriber)
        return OttTermiModel(result.terminated, result.terminationDate, result.productName)
    }

    @Throws(MiddlewareException::class)
    suspend fun getOttTariffOverview(): OttTariffOverviewData = service.getOttTariffOverview()

    /**
     * Enum for getting the correct external link
     *
     */
    enum class ExternalLink(val value: String) {
        /**
         * Enum for getting the activation link from the product.
         */
        ACTIVATION("ACTIVATION"),

        /**
         * Enum for getting the user data link from the product.
         */
        USERDATA("USERDATA")
    }
}
