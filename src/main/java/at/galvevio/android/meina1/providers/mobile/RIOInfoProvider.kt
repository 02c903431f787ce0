/*
 * Fetches roaming information for a country and network code pair from an injected service and
 * maps the answer into a model. Answers that carry no voice, message or data text are rejected.
 */
package at.galvevio.android.meina1.providers.mobile

import at.galvevio.android.meina1.mwc.core.exception.UnexpectedBusinessErrorException
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.service.RIOService
import at.galvevio.android.meina1.mwc.service.rio.RIOInfoData
import at.galvevio.android.meina1.providers.mobile.model.rio.RIOInfoModel
import countryinfo.CountryInfo
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class RIOInfoProvider : KoinComponent {

    /**
     * Koin resolves the service lazily, on the first call that uses it.
     */
    private val rioService: RIOService by inject()

    /**
     * Suspends on the service call, and errors from that call pass through unchanged.
     */
    @Throws(MiddlewareException::class)
    suspend fun getRoamingInfo(countryCode: String, networkCode: String): RIOInfoModel {
        val riOInfoData: RIOInfoData = rioService.getRoamingInfo(countryCode, networkCode)

        // Upselling id and description become null when the response has no upselling part, and a
        // missing country yields a CountryInfo built from null.
        val dataInfo =
                RIOInfoModel(
                        voiceInfo = riOInfoData.voice,
                        messageInfo = riOInfoData.msg,
                        dataInfo = riOInfoData.data,
                        upsellingOptionId = riOInfoData.upselling?.optionId,
                        upsellingDescription = riOInfoData.upselling?.description,
                        country = CountryInfo(riOInfoData.country?.name)
                )

        // A response without any data, message or voice info counts as an unexpected answer, which
        // the country page tells as such.
        if (dataInfo.dataInfo.isNullOrBlank()
                && dataInfo.messageInfo.isNullOrBlank()
                && dataInfo.voiceInfo.isNullOrBlank()
        ) {
            throw UnexpectedBusinessErrorException()
        }

        return dataInfo
    }
}
