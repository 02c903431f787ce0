/*
 * Asks the injected poll service for a survey and wraps the returned survey in a model. The
 * request can carry a timestamp of when the user last checked.
 */
package at.galvevio.android.meina1.providers.mobile

import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.service.RealSubstitutionPollService
import at.galvevio.android.meina1.mwc.service.rsp.RspRequestData
import at.galvevio.android.meina1.providers.mobile.model.rsp.RspModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.text.SimpleDateFormat
import java.util.Date

class RealSubstitutionPollProvider : KoinComponent {

    val rspService: RealSubstitutionPollService by inject()

    @Throws(MiddlewareException::class)
    suspend fun getRspSurvey(lastChecked: Date?): RspModel {
        val requestData = RspRequestData()

        // With no last check date, the request keeps whatever timestamp RspRequestData was created
        // with.
        if (lastChecked != null) {
            // The formatter is shared by every provider, and SimpleDateFormat is not thread-safe,
            // so formatting locks on it. The output is zero-padded day.month.year with 24-hour
            // time, in the default time zone.
            requestData.timestamp = synchronized(timestampFormat) { timestampFormat.format(lastChecked) }
        }

        val rspData = rspService.getRspSurvey(requestData)

        val model = RspModel()
        model.setSurvey(rspData.survey)

        return model
    }

    companion object {
        private val timestampFormat = SimpleDateFormat("dd.MM.yyyy HH:mm:ss")
    }
}
