package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.providers.common.TrackProvider

/**
 * Returns a new TrackProvider on each call; both arguments are ignored.
 */
class CommonContactSingleFactory: Function2<qd.a_2, md.a_2, TrackProvider> {
    override fun invoke(scope: qd.a_2, fn: md.a_2): TrackProvider = TrackProvider()

}
