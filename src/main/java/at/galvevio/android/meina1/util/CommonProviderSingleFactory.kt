package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.providers.common.SupportProvider

/**
 * Returns a new SupportProvider on each call; both arguments are ignored.
 */
class CommonProviderSingleFactory: Function2<qd.a_2, md.a_2, SupportProvider> {
    override fun invoke(scope: qd.a_2, fn: md.a_2): SupportProvider = SupportProvider()

}
