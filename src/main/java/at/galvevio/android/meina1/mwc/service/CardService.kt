/*
 * Wraps the CARDS middleware service in one suspend method per sub-service, each following the
 * same path: create a call for CardService::class and a sub-service ID, set the HTTP method,
 * attach request data where needed, name the expected response class, send it through the
 * inherited middlewareServiceClient, then cast the response content and return its data. The
 * response class set on a call and the later cast must name the same type, or the cast fails at
 * runtime. The class holds no state of its own beyond what AbstractService supplies.
 */
package at.galvevio.android.meina1.mwc.service

import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.mwc.core.HttpMethod
import at.galvevio.android.meina1.mwc.service.cards.CardDashboardRequestData
import at.galvevio.android.meina1.mwc.service.cards.CardDashboardResponseData
import at.galvevio.android.meina1.mwc.service.cards.CardForScreenResponseData
import at.galvevio.android.meina1.mwc.service.cards.CardHelpRequestData
import at.galvevio.android.meina1.mwc.service.cards.CardScreenRequestData
import at.galvevio.android.meina1.mwc.service.cards.CardTrackInteractionRequestData
import at.galvevio.android.meina1.mwc.service.cards.CardsDoc
import at.galvevio.android.meina1.mwc.service.cards.ScreenDoc
import at.galvevio.android.meina1.mwc.service.cards.notifications.DashboardNotificationsData
import at.galvevio.android.meina1.mwc.service.cards.notifications.DashboardNotificationsRequestData
import at.galvevio.android.meina1.mwc.service.cards.notifications.DashboardNotificationsResponseData
import at.galvevio.android.meina1.mwc.service.cards.promotion.DashboardPromotionData
import at.galvevio.android.meina1.mwc.service.cards.promotion.DashboardPromotionResponseData
import at.galvevio.android.meina1.mwc.service.cards.swipe.SwipeData
import at.galvevio.android.meina1.mwc.service.cards.swipe.SwipeOverviewData
import at.galvevio.android.meina1.mwc.service.cards.swipe.SwipeOverviewResponseData
import at.galvevio.android.meina1.mwc.service.cards.swipe.SwipeResponseData

/**
 * The annotations on the class can only take compile-time constants, so the ID and version are
 * const vals rather than plain vals.
 */
private const val DEFAULT_SERVICE_VERSION = "2.0"
private const val SERVICE_ID = "CARDS"

@ServiceId(id = SERVICE_ID)
@ServiceVersion(version = DEFAULT_SERVICE_VERSION)
class CardService : AbstractService() {

    companion object {
        const val LOCAL_ID_CARD_DISMISSED = "CARD-DISMISSED"

        const val SUB_SERVICE_ID_CARDS_FOR_SCREEN = "CARDS-FOR-SCREEN"
        const val SUB_SERVICE_ID_CARDS_OFFERS = "CARDS-OFFERS"
        const val SUB_SERVICE_ID_CARDS_HAS = "CARDS-HAS"
        const val SUB_SERVICE_ID_CARDS_NOTIFICATIONS = "CARDS-NOTIFICATIONS"
        const val SUB_SERVICE_ID_CARDS_SWIPE = "CARDS-SWIPE"
        const val SUB_SERVICE_ID_CARDS_SWIPE_OVERVIEW = "CARDS-SWIPE-OVERVIEW"
        const val SUB_SERVICE_ID_CARDS_PROMOTION = "CARDS-PROMOTION"
        const val SUB_SERVICE_ID_CARDS_TRACK_INTERACTION = "CARDS-TRACK-INTERACTION"
    }

    /**
     * Sends the screen's screenId and the requested positions by POST, and passes the screen's
     * isProductRelated flag as the client's second argument.
     */
    suspend fun getCardsForScreen(screen: MeinA1Screen, positions: Array<String>): ScreenDoc {
        val call = createSimpleServiceCall(CardService::class, SUB_SERVICE_ID_CARDS_FOR_SCREEN)
        call.httpMethod = HttpMethod.POST

        val requestData = CardScreenRequestData()
        requestData.screen = screen.screenId
        // The spread operator copies the array into a fresh list, so later writes to the caller's
        // array do not reach the request; an empty array yields an empty list.
        requestData.positions = listOf(*positions)
        call.requestData = requestData

        call.responseDataClass = CardForScreenResponseData::class.java

        val response = middlewareServiceClient.callSimpleWithDefaults(call, screen.isProductRelated)
        // A content of any other type throws ClassCastException here, and a null content also
        // fails the cast.
        return (response.content as CardForScreenResponseData).data
    }

    /**
     * The caller builds the whole request body; the second client argument is fixed to false here.
     */
    suspend fun getDashboardNotifications(requestData: DashboardNotificationsRequestData): DashboardNotificationsData {
        val call = createSimpleServiceCall(CardService::class, SUB_SERVICE_ID_CARDS_NOTIFICATIONS)
        call.httpMethod = HttpMethod.POST
        call.requestData = requestData
        call.responseDataClass = DashboardNotificationsResponseData::class.java

        val response = middlewareServiceClient.callSimpleWithDefaults(call, false)
        return (response.content as DashboardNotificationsResponseData).data
    }

    suspend fun getDashboardPromotion(): DashboardPromotionData {
        val call = createSimpleServiceCall(CardService::class, SUB_SERVICE_ID_CARDS_PROMOTION)
        call.httpMethod = HttpMethod.GET
        call.responseDataClass = DashboardPromotionResponseData::class.java
        val response = middlewareServiceClient.callSimpleWithDefaults(call, false)
        return (response.content as DashboardPromotionResponseData).data
    }

    /**
     * Builds help-and-support cards for the screen the user came from, or with no context when
     * that screen is unknown.
     */
    suspend fun getHelpAndSupport(fromScreen: MeinA1Screen?): CardsDoc {
        val call = createSimpleServiceCall(CardService::class, SUB_SERVICE_ID_CARDS_HAS)
        call.httpMethod = HttpMethod.POST
        val requestData = CardHelpRequestData()
        // The context map is attached only when both the screen and its screenId are present;
        // otherwise the request goes out with no context set.
        if (fromScreen != null && fromScreen.screenId != null) {
            val context: MutableMap<String, String> = HashMap()
            context["calledFrom"] = fromScreen.screenId
            requestData.context = context
        }
        call.requestData = requestData
        // Help cards reuse the same response type as the offer cards.
        call.responseDataClass = CardDashboardResponseData::class.java
        // A null fromScreen yields true; a known screen whose isProductRelated is false yields
        // false.
        val isProductRelated = fromScreen == null || fromScreen.isProductRelated
        val response = middlewareServiceClient.callSimpleWithDefaults(call, isProductRelated)
        return (response.content as CardDashboardResponseData).data
    }

    suspend fun getOfferCards(): CardsDoc {
        val call = createSimpleServiceCall(CardService::class, SUB_SERVICE_ID_CARDS_OFFERS)
        call.httpMethod = HttpMethod.GET
        // The request always carries a context map, and that map is always empty.
        val requestData = CardDashboardRequestData()
        val context = HashMap<String, String>()
        requestData.context = context
        call.requestData = requestData
        call.responseDataClass = CardDashboardResponseData::class.java
        val response = middlewareServiceClient.callSimpleWithDefaults(call, false)
        return (response.content as CardDashboardResponseData).data
    }

    /**
     * The swipe calls, unlike notifications, promotion and offers, pass true as the client's
     * second argument.
     */
    suspend fun getSwipe(): SwipeData {
        val call = createSimpleServiceCall(CardService::class, SUB_SERVICE_ID_CARDS_SWIPE)
        call.httpMethod = HttpMethod.GET
        call.responseDataClass = SwipeResponseData::class.java
        val response = middlewareServiceClient.callSimpleWithDefaults(call, true)
        return (response.content as SwipeResponseData).data
    }

    suspend fun getSwipeOverview(): SwipeOverviewData {
        val call = createSimpleServiceCall(CardService::class, SUB_SERVICE_ID_CARDS_SWIPE_OVERVIEW)
        call.httpMethod = HttpMethod.GET
        call.responseDataClass = SwipeOverviewResponseData::class.java
        val response = middlewareServiceClient.callSimpleWithDefaults(call, true)
        return (response.content as SwipeOverviewResponseData).data
    }

    /**
     * The interaction is reported by POST with only the card ID, and no response class is set
     * because the reply is never read.
     */
    suspend fun trackInteraction(cardId: String) {
        val call = createSimpleServiceCall(CardService::class, SUB_SERVICE_ID_CARDS_TRACK_INTERACTION)
        call.httpMethod = HttpMethod.POST

        val crd = CardTrackInteractionRequestData()
        crd.cardId = cardId
        call.requestData = crd

        // This one-argument call relies on the client's default value for its second parameter,
        // and its result is discarded.
        middlewareServiceClient.callSimpleWithDefaults(call)
    }
}
