/*
 * Wraps an injected OneTV product management service so callers can ask, per username, about
 * available, active and pending options, the current tariff, mediabox options and option removal.
 * Each suspend method makes one service call and copies selected response fields into a provider
 * model, keeping no state of its own beyond the injected service. Every method is declared to
 * throw MiddlewareException, so service failures reach the caller.
 */
package at.galvevio.android.meina1.providers.billableuser

import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.service.OneTVProductManagementService
import at.galvevio.android.meina1.mwc.service.onetv.OptionRequestData
import at.galvevio.android.meina1.providers.billableuser.model.AvailableOptionsModel
import at.galvevio.android.meina1.providers.billableuser.model.MediaBoxOptionsModel
import at.galvevio.android.meina1.providers.billableuser.model.OneTvDeleteOptionsModel
import at.galvevio.android.meina1.providers.billableuser.model.OneTvMyTariffModel
import at.galvevio.android.meina1.providers.billableuser.model.OneTvOptionsModel
import at.galvevio.android.meina1.util.DateFormatUtils

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class OneTvProductManagementProvider : KoinComponent {

    /**
     * Resolved lazily from Koin on first use, so a binding for this service must exist before any
     * method runs.
     */
    private val service: OneTVProductManagementService by inject()

    @Throws(MiddlewareException::class)
    suspend fun getAvalableOneTvOptions(username: String): AvailableOptionsModel {
        val res = service.getAvalableOneTvOptions(username)
        return AvailableOptionsModel(res.availableOptions)
    }

    @Throws(MiddlewareException::class)
    suspend fun getMyTariff(username: String): OneTvMyTariffModel {
        val myTariff = service.getMyOneTvTariff(username)

        // Arguments are passed by position, so their order must match the model's constructor
        // parameters.
        return OneTvMyTariffModel(
            myTariff.tariffId,
            myTariff.tariffName,
            myTariff.recurringCharge,
            myTariff.commitmentEnd,
            myTariff.trialInfo,
            myTariff.terminationDate,
            myTariff.tariffChangeOngoing,
            myTariff.skyPairingCode
        )
    }

    @Throws(MiddlewareException::class)
    suspend fun getOneTvMediaboxOptions(username: String): MediaBoxOptionsModel {
        val mbo = service.getMediaBoxOptions(username)
        return MediaBoxOptionsModel(mbo.activeOptions, mbo.availableMediaboxes)
    }

    @Throws(MiddlewareException::class)
    suspend fun getMyOneTvOptions(username: String): OneTvOptionsModel {
        val myOptions = service.getMyOneTvOptions(username)
        return OneTvOptionsModel(myOptions.activeOptions, myOptions.pendingOptions)
    }

    @Throws(MiddlewareException::class)
    suspend fun getInfoForRemovingOption(oneTvOption: OptionRequestData, username: String): OneTvDeleteOptionsModel {
        val result = service.getInfoForRemovingOption(oneTvOption, username)
        // formatDate may return null; the elvis fallback turns that into an empty string so the
        // model always receives a non-null value.
        val dataResult = DateFormatUtils.formatDate("", result.data.endDate) ?: ""
        return OneTvDeleteOptionsModel(dataResult)
    }

    @Throws(MiddlewareException::class)
    suspend fun removeOption(oneTvOption: OptionRequestData, username: String) {
        // Nothing is returned; the call completes normally unless the service throws.
        service.removeOption(oneTvOption, username)
    }

}
