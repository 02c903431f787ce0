/*
 * Fetches open orders or cases for a delivery number and gives each one a detail URL built from a
 * remote-config template.
 */
package at.galvevio.android.meina1.providers.common

import androidx.annotation.WorkerThread
import at.galvevio.android.meina1.mwc.service.TrackAndTraceService
import at.galvevio.android.meina1.providers.common.model.OrderOrCasesModel
import at.galvevio.android.meina1.providers.common.model.TrackAndTraceOpenCasesModel
import at.galvevio.android.meina1.util.RemoteConfigReader
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class TrackAndTraceProvider : KoinComponent {

    private val trackAndTraceService: TrackAndTraceService by inject()
    private val configReader: RemoteConfigReader by inject()

    @WorkerThread
    suspend fun getTntOpenCases(deliveryNumber: String): TrackAndTraceOpenCasesModel {
        val result = trackAndTraceService.getTntOpenCases(deliveryNumber)
        val detailsUrlTemplate = configReader.getString("track_n_trace_details_url")

        val orderOrCases = result.orderOrCases?.map { order ->
            val detailUrl = if (detailsUrlTemplate.contains("{id}")) {
                detailsUrlTemplate.replace("{id}", order.id)
            } else {
                detailsUrlTemplate
            }

            OrderOrCasesModel(id = order.id, url = detailUrl)
        }

        // A null list from the service becomes an empty model.
        return TrackAndTraceOpenCasesModel(orderOrCases.orEmpty())
    }
}
