package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.providers.common.TrackAndTraceProvider

/**
 * Returns a new TrackAndTraceProvider on each call; both arguments are ignored.
 */
class CommonStorageSingleFactory: Function2<qd.a_2, md.a_2, TrackAndTraceProvider> {
    override fun invoke(scope: qd.a_2, fn: md.a_2): TrackAndTraceProvider = TrackAndTraceProvider()

}
