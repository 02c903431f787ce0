package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.providers.common.CardsForScreenProvider

/**
 * Ignores both arguments; builds a new CardsForScreenProvider on every call.
 */
class CommonDataProviderFactory : Function2<qd.a_2, md.a_2, CardsForScreenProvider> {
    override fun invoke(scope: qd.a_2, parameters: md.a_2): CardsForScreenProvider =
        CardsForScreenProvider()
}
