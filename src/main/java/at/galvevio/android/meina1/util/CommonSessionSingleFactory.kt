package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.providers.common.SwipeProvider

/**
 * Returns a new SwipeProvider on each call; both arguments are ignored.
 */
class CommonSessionSingleFactory: Function2<qd.a_2, md.a_2, SwipeProvider> {
    override fun invoke(scope: qd.a_2, fn: md.a_2): SwipeProvider = SwipeProvider()

}
