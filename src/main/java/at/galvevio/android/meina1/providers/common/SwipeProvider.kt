/*
 * Fetches swipe content and the swipe overview from an injected CardService and copies their
 * fields into new presentation models. Each call goes straight to the service with no caching, and
 * any MiddlewareException from the service propagates to the caller.
 */
package at.galvevio.android.meina1.providers.common

import at.galvevio.android.meina1.mwc.core.AuthorizationContext
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.service.CardService
import at.galvevio.android.meina1.providers.common.model.swipe.SwipeModel
import at.galvevio.android.meina1.providers.common.model.swipe.SwipeOverviewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class SwipeProvider : KoinComponent {
    private val cardService: CardService by lazy { get<CardService>() }
    private val authorizationContext by lazy { get<AuthorizationContext>() }

    @Throws(MiddlewareException::class)
    suspend fun getSwipe(): SwipeModel {
        val swipeData = cardService.getSwipe()
        val swipeModel = SwipeModel()
        // Only the groups list is copied from the response.
        swipeModel.groups = swipeData.groups

        return swipeModel
    }

    @Throws(MiddlewareException::class)
    suspend fun getSwipeOverview(): SwipeOverviewModel {
        val swipeOverviewData = cardService.getSwipeOverview()
        val swipeOverviewModel = SwipeOverviewModel()
        swipeOverviewModel.trackingIds = swipeOverviewData.trackingIds
        swipeOverviewModel.overviewParts = swipeOverviewData.overviewParts
        // XXX would be nicer if this could be send as boolean and null would be default true
        swipeOverviewModel.isSwipePossible = if( swipeOverviewData.isSwipePossible != null && !swipeOverviewData.isSwipePossible)
            // False only when the service sent an explicit false: null gives true, true gives
            // true, false gives false.
            false; else true

        return swipeOverviewModel
    }
}
