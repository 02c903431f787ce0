/*
 * Sends tracking events for offer clicks and for activation changes, each as one
 * TrackActionRequestData with no case id, passed to TrackService. Service errors propagate as
 * MiddlewareException.
 */
package at.galvevio.android.meina1.providers.common

import androidx.annotation.WorkerThread
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.service.TrackService
import at.galvevio.android.meina1.mwc.service.trk.TrackActionRequestData
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class TrackProvider : KoinComponent {

    val trackService: TrackService by inject()

    @WorkerThread
    @Throws(MiddlewareException::class)
    suspend fun trackClickAction(productId: String, offerId: String) {
        // The product id goes into type and the offer id into subType.
        val requestParams = TrackActionRequestData(
            caseId = null,
            type = productId,
            subType = offerId,
            action = "click"
        )

        trackService.trackAction(requestParams)
    }

    @WorkerThread
    @Throws(MiddlewareException::class)
    suspend fun trackActivateAction(productId: String, activationCode: String, isAddition: Boolean) {
        // isAddition true sends "activate" and false sends "deactivate"; the activation code fills
        // subType.
        val requestParams =
            TrackActionRequestData(
                caseId = null, type = productId, subType = activationCode, action = if (isAddition) "activate" else "deactivate"
            )

        trackService.trackAction(requestParams)
    }
}
