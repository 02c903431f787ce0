package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.mwc.service.CardService

/**
 * Ignores both arguments; builds a new CardService on every call.
 */
class CardServiceFactory: Function2<qd.a_2, md.a_2, CardService> {
    override fun invoke(scope: qd.a_2, parameters: md.a_2): CardService =
        CardService()

}
