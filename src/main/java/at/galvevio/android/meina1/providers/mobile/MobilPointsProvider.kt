/*
 * Turns mobilpoints service responses into MobilPointsModel objects for the caller. getMobilPoints
 * fetches the full details and sorts the next usage date into missing, past or future.
 * getMobilpointsSummary fetches a per-subscriber summary and fills only the points balance and the
 * collecting flag. Both methods share one service that Koin resolves on first use, and any
 * MiddlewareException from the service reaches the caller.
 */
package at.galvevio.android.meina1.providers.mobile

import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.service.MobilpointsService
import at.galvevio.android.meina1.mwc.service.mpt.MobilpointsData
import at.galvevio.android.meina1.providers.mobile.model.my.mobilpoints.MobilPointsModel
import at.galvevio.android.meina1.providers.mobile.model.my.mobilpoints.NextUsageDateState
import at.galvevio.android.meina1.util.DateFormatUtils
import subscriber.Subscriber
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MobilPointsProvider : KoinComponent {
    /**
     * Resolved on the first .value access and then reused by both methods.
     */
    val mobilpointsService: Lazy<MobilpointsService> = inject()

    @Throws(MiddlewareException::class)
    suspend fun getMobilPoints(): MobilPointsModel {
        val data = mobilpointsService.value.getDetails()
        val model = MobilPointsModel()
        model.currentPoints = data.currentPoints
        // isRedeemable takes its value from the collecting flag of the response.
        model.isRedeemable = data.isCollectingEnabled
        model.expiredPoints = data.expiredPoints
        model.expiringPoints = data.expiringPoints
        model.periodPoints = data.periodPoints
        model.previousPoints = data.previousPoints
        // When no date is present, nextUsageDate stays at the model's default and only the state
        // is set.
        if (data.nextUsageDate == null) {
            model.nextUsageDateState = NextUsageDateState.DATE_MISSING
        } else {
            model.nextUsageDate =
                DateFormatUtils.formatDateTime("dd. MMMM yyyy", data.nextUsageDate!!)
            // The date is compared with the current time at the moment of the call, so the same
            // data can give DATE_IN_FUTURE now and DATE_IN_PAST later.
            if (data.nextUsageDate!!.isBeforeNow()) {
                model.nextUsageDateState = NextUsageDateState.DATE_IN_PAST
            } else {
                model.nextUsageDateState = NextUsageDateState.DATE_IN_FUTURE
            }
        }
        return model
    }

    @Throws(MiddlewareException::class)
    suspend fun getMobilpointsSummary(subscriber: Subscriber): MobilPointsModel {
        var data: MobilpointsData = mobilpointsService.value.getSummary(subscriber)
        var model: MobilPointsModel = MobilPointsModel()
        // The other model fields keep whatever defaults MobilPointsModel gives them.
        model.currentPoints = data.currentPoints
        model.isRedeemable = data.isCollectingEnabled
        return model
    }
}
