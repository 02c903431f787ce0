package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.providers.common.AppsProvider

/**
 * Returns a new AppsProvider on each call; both arguments are ignored.
 */
class CommonEntrySingleFactory: Function2<qd.a_2, md.a_2, AppsProvider> {
    override fun invoke(scope: qd.a_2, fn: md.a_2): AppsProvider = AppsProvider()

}
