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

class OttProvider : KoinComponent {
    private val service: OverTheTopService by inject()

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

    suspend fun getOttTermiInfo(subscriber: Subscriber): OttTermiModel {
        val result = service.getOttTerminationInfo(subscriber)
        return OttTermiModel(result.terminated, result.terminationDate, result.productName)
    }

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
    suspend fun terminateOtt(subscriber: Subscriber): OttTermiModel {
        val result = service.terminateOtt(subscriber)
        return OttTermiModel(result.terminated, result.terminationDate, result.productName)
    }

    @Throws(MiddlewareException::class)
    suspend fun getOttTariffOverview(): OttTariffOverviewData = service.getOttTariffOverview()

    enum class ExternalLink
    {
        CANCEL, CHANGE_TARIFF, REACTIVATE
    }
}
