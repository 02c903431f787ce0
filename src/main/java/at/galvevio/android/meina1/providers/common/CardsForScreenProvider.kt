/*
 * Fetches the cards shown on several app screens from the card service and marks each returned
 * card as dismissed or not, using flags kept in an injected cache. The bills, tariff, mobile
 * points and product methods each turn the current subscriber's exact type into a screen and a
 * list of card positions. They pass these to getCards, which asks the service for those keys and
 * overwrites each found card's dismissed flag with the cached one. setDismissed writes a flag
 * under the key from buildDismissedKey and isDismissed reads it back under the same key, so a
 * dismissal only shows if both calls use the same screen and card id.
 */
package at.galvevio.android.meina1.providers.common

import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.core.subscriber.common.ExactSubscriberType
import at.galvevio.android.meina1.mwc.service.CardService
import at.galvevio.android.meina1.mwc.service.cards.ScreenDoc
import at.galvevio.android.meina1.providers.common.model.CardsForScreenPosition
import app.cache.ServiceCache
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.subscription.SubscriberContext
import at.galvevio.android.meina1.mwc.core.response.ServiceResponse
import app.cache.CacheEntry
import android.os.SystemClock

class CardsForScreenProvider : KoinComponent {
    private val cardService: CardService by inject()
    private val subscriberInfo: SubscriberContext by inject()
    /**
     * Holds dismissed flags as cache entries keyed by buildDismissedKey; setDismissed writes its
     * entries map directly while isDismissed reads through find.
     */
    private val dismissedCardStore: ServiceCache by inject()

    companion object {
        // Builds "CARD-DISMISSED-" followed by the screen id and the card id in brackets, so a
        // screen id S and card id K give CARD-DISMISSED-S[K]; a null screen or id is formatted by
        // %s as the text null, so such keys still collide only with each other.
        fun buildDismissedKey(screen: MeinA1Screen?, cardId: String?): String {
            return String.format("%s-%s[%s]", "CARD-DISMISSED", screen?.screenId, cardId)
        }
    }

    suspend fun trackInteraction(event: String?) {
        // Null or empty events never reach the service.
        if (event.isNullOrEmpty()) return
        try {
            cardService.trackInteraction(event)
        } catch (e: MiddlewareException) {
            e.message
        }
    }

    suspend fun getCards(
        screen: MeinA1Screen,
        positions: Array<CardsForScreenPosition>
    ): ScreenDoc {
        // Maps each position to its key in the given order and delegates to the key-based
        // overload, so both overloads apply the same dismissed overlay.
        return getCards(screen, positions.map { it.key }.toTypedArray())
    }


    suspend fun getCards(
        screen: MeinA1Screen,
        keys: Array<String>
    ): ScreenDoc {
        // The service answers with one document whose cards map is mutated in place below before
        // being returned.
        val screenDoc = cardService.getCardsForScreen(screen, keys)
        val cardsMap = screenDoc.cards

        // Only the requested keys are checked; a card the service returns under any other key
        // keeps the dismissed value it came with.
        for (key in keys) {
            if (cardsMap.containsKey(key)) {
                // The cached flag replaces whatever the service sent on every fetch, so a card
                // with no cache entry ends up not dismissed.
                cardsMap[key]?.isDismissed = isDismissed(screen, key)
            }
        }
        return screenDoc
    }


    /**
     * Stores the dismissed flag of the card at this position of the screen, read back by
     * isDismissed.
     */
    fun setDismissed(screen: MeinA1Screen?, position: CardsForScreenPosition?) {
        // The flag is wrapped in a response object because the cache stores responses, and
        // isDismissed reads it back from content.
        val response = ServiceResponse<Boolean>()
        response.content = true
        // The timestamp comes from the monotonic clock since boot, not wall time; a null position
        // stores the flag under a key with a null card id.
        dismissedCardStore.entries[buildDismissedKey(screen, position?.key)] =
            CacheEntry(SystemClock.elapsedRealtime(), response)
    }

    // Reads the cached dismissed flag of a card; a missing entry counts as not dismissed.
    fun isDismissed(screen: MeinA1Screen?, cardId: String?): Boolean {
        // Must use the same key format as setDismissed, otherwise stored flags are never found.
        val response = dismissedCardStore.find(buildDismissedKey(screen, cardId))
        return if (response != null) response.content as Boolean else false
    }

    suspend fun getBillCards(): ScreenDoc {
        // The when covers every subscriber type without an else, so adding a type to
        // ExactSubscriberType needs a new branch here and in the three methods below.
        return when (SubscriberContext.toExactType(subscriberInfo.getCurrentSubscriber())) {
            // Postpaid gets the header plus its page start, first bill and bills header cards,
            // requested in this order.
            ExactSubscriberType.MOBILE_POSTPAID -> getCards(
                screen = MeinA1Screen.BILLS,
                positions = arrayOf(
                    CardsForScreenPosition.HEADER,
                    CardsForScreenPosition.POSTPAID_BILLS_PAGESTART,
                    CardsForScreenPosition.POSTPAID_BILLS_BILL1,
                    CardsForScreenPosition.POSTPAID_BILLS_HEADER
                )
            )

            ExactSubscriberType.MOBILE_PREPAID -> getCards(
                screen = MeinA1Screen.BILLS,
                positions = arrayOf(CardsForScreenPosition.HEADER)
            )

            ExactSubscriberType.NETCUBE -> getCards(
                screen = MeinA1Screen.BILLS,
                positions = arrayOf(
                    CardsForScreenPosition.HEADER,
                    CardsForScreenPosition.NETCUBE_BILLS_PAGESTART,
                    CardsForScreenPosition.NETCUBE_BILLS_BILL1,
                    CardsForScreenPosition.NETCUBE_BILLS_HEADER
                )
            )

            // Both fixed-line types share one request of three positions.
            ExactSubscriberType.FIXED_KOMBI,
            ExactSubscriberType.FIXED_INTERNET_PUR -> getCards(
                screen = MeinA1Screen.BILLS,
                positions = arrayOf(
                    CardsForScreenPosition.HEADER,
                    CardsForScreenPosition.FIXED_BILL_PAGESTART,
                    CardsForScreenPosition.FIXED_BILLS_BILL1,
                )
            )

            // Every remaining type, including EMPTY, only asks for the header card on the bills
            // screen.
            ExactSubscriberType.ONETV_HOME,
            ExactSubscriberType.ONETV_STREAMING,
            ExactSubscriberType.CANAL_PLUS,
            ExactSubscriberType.NETFLIX,
            ExactSubscriberType.GENERIC_OTT,
            ExactSubscriberType.EID,
            ExactSubscriberType.EMPTY -> getCards(
                screen = MeinA1Screen.BILLS,
                positions = arrayOf(CardsForScreenPosition.HEADER)
            )
        }
    }

    suspend fun getTariffCards(): ScreenDoc {
        // Same subscriber mapping as getBillCards but for the tariff screen, so dismissals here
        // are stored separately from those on the bills screen.
        return when (SubscriberContext.toExactType(subscriberInfo.getCurrentSubscriber())) {
            ExactSubscriberType.MOBILE_POSTPAID -> getCards(
                screen = MeinA1Screen.TARIFF,
                positions = arrayOf(
                    CardsForScreenPosition.HEADER,
                    CardsForScreenPosition.POSTPAID_TARIFF_COMMITMENT
                )
            )

            ExactSubscriberType.MOBILE_PREPAID -> getCards(
                screen = MeinA1Screen.TARIFF,
                positions = arrayOf(
                    CardsForScreenPosition.HEADER,
                    CardsForScreenPosition.PREPAID_TARIFF_PAGESTART
                )
            )

            ExactSubscriberType.NETCUBE -> getCards(
                screen = MeinA1Screen.TARIFF,
                positions = arrayOf(
                    CardsForScreenPosition.HEADER,
                    CardsForScreenPosition.NETCUBE_TARIFF_COMMITMENT,
                )
            )

            // Fixed kombi and fixed internet pur are listed apart although both currently request
            // only the header.
            ExactSubscriberType.FIXED_KOMBI -> getCards(
                screen = MeinA1Screen.TARIFF,
                positions = arrayOf(CardsForScreenPosition.HEADER)
            )

            ExactSubscriberType.FIXED_INTERNET_PUR -> getCards(
                screen = MeinA1Screen.TARIFF,
                positions = arrayOf(CardsForScreenPosition.HEADER)
            )

            ExactSubscriberType.ONETV_HOME,
            ExactSubscriberType.ONETV_STREAMING,
            ExactSubscriberType.CANAL_PLUS,
            ExactSubscriberType.NETFLIX,
            ExactSubscriberType.GENERIC_OTT,
            ExactSubscriberType.EID,
            ExactSubscriberType.EMPTY -> getCards(
                screen = MeinA1Screen.TARIFF,
                positions = arrayOf(CardsForScreenPosition.HEADER)
            )
        }
    }

    suspend fun getMobilPointsCards(): ScreenDoc {
        // Only postpaid and netcube request points cards beyond the header.
        return when (SubscriberContext.toExactType(subscriberInfo.getCurrentSubscriber())) {
            ExactSubscriberType.MOBILE_POSTPAID -> getCards(
                screen = MeinA1Screen.MOBILPOINTS,
                positions = arrayOf(
                    CardsForScreenPosition.HEADER,
                    CardsForScreenPosition.POSTPAID_MOBILPOINTS_MYPOINTS,
                    CardsForScreenPosition.POSTPAID_MOBILPOINTS_MONTHLY,
                    CardsForScreenPosition.POSTPAID_MOBILPOINTS_EXPIRED
                )
            )

            // Prepaid and both fixed types get just the header on this screen.
            ExactSubscriberType.MOBILE_PREPAID,
            ExactSubscriberType.FIXED_KOMBI,
            ExactSubscriberType.FIXED_INTERNET_PUR -> getCards(
                screen = MeinA1Screen.MOBILPOINTS,
                positions = arrayOf(CardsForScreenPosition.HEADER)
            )

            ExactSubscriberType.NETCUBE -> getCards(
                screen = MeinA1Screen.MOBILPOINTS,
                positions = arrayOf(
                    CardsForScreenPosition.HEADER,
                    CardsForScreenPosition.NETCUBE_MOBILPOINTS_MYPOINTS,
                    CardsForScreenPosition.NETCUBE_MOBILPOINTS_MONTHLY
                )
            )

            ExactSubscriberType.ONETV_HOME,
            ExactSubscriberType.ONETV_STREAMING,
            ExactSubscriberType.CANAL_PLUS,
            ExactSubscriberType.NETFLIX,
            ExactSubscriberType.GENERIC_OTT,
            ExactSubscriberType.EID,
            ExactSubscriberType.EMPTY -> getCards(
                screen = MeinA1Screen.MOBILPOINTS,
                positions = arrayOf(CardsForScreenPosition.HEADER)
            )
        }
    }

    suspend fun getProductCards(): ScreenDoc {
        // Unlike the other methods, the screen itself depends on the subscriber type, so the same
        // card key dismissed on one product screen stays visible on another.
        return when (SubscriberContext.toExactType(subscriberInfo.getCurrentSubscriber())) {
            // Postpaid has no shared header position here; it asks for its own product tariff and
            // header cards.
            ExactSubscriberType.MOBILE_POSTPAID -> getCards(
                screen = MeinA1Screen.PRODUCT_MOBILE_POSTPAID,
                positions = arrayOf(
                    CardsForScreenPosition.POSTPAID_PRODUCT_MYTARIFF,
                    CardsForScreenPosition.POSTPAID_PRODUCT_HEADER
                )
            )

            ExactSubscriberType.MOBILE_PREPAID -> getCards(
                screen = MeinA1Screen.PRODUCT_MOBILE_PREPAID,
                positions = arrayOf(CardsForScreenPosition.PREPAID_PRODUCT_MYTARIFF)
            )

            ExactSubscriberType.NETCUBE -> getCards(
                screen = MeinA1Screen.PRODUCT_MOBILE_NETCUBE,
                positions = arrayOf(
                    CardsForScreenPosition.NETCUBE_PRODUCT_MYTARIFF,
                    CardsForScreenPosition.NETCUBE_PRODUCT_HEADER
                )
            )

            ExactSubscriberType.FIXED_KOMBI -> getCards(
                screen = MeinA1Screen.PRODUCT_FIXED_KOMBI,
                positions = arrayOf(CardsForScreenPosition.FIXED_PRODUCT_MYTARIFF)
            )

            ExactSubscriberType.FIXED_INTERNET_PUR -> getCards(
                screen = MeinA1Screen.PRODUCT_FIXED_PUR,
                positions = arrayOf(CardsForScreenPosition.FIXED_PRODUCT_MYTARIFF)
            )

            // Types without a dedicated product screen fall back to the product overview screen
            // with only the header card.
            ExactSubscriberType.ONETV_HOME,
            ExactSubscriberType.ONETV_STREAMING,
            ExactSubscriberType.CANAL_PLUS,
            ExactSubscriberType.NETFLIX,
            ExactSubscriberType.GENERIC_OTT,
            ExactSubscriberType.EID,
            ExactSubscriberType.EMPTY -> getCards(
                screen = MeinA1Screen.PRODUCT_OVERVIEW,
                positions = arrayOf(CardsForScreenPosition.HEADER)
            )
        }
    }
}
