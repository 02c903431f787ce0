package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.providers.mobile.DashboardMobileProvider

internal class DashboardMobileProviderFactory : Function2<qd.a_2, md.a_2, DashboardMobileProvider> {
    /**
     * Both arguments are ignored; each call builds a new DashboardMobileProvider.
     */
    override fun invoke(p1: qd.a_2, p2: md.a_2): DashboardMobileProvider {
        return DashboardMobileProvider()
    }
}
