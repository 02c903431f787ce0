package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.providers.common.DashboardProvider

internal class CommonProviderFactory : Function2<qd.a_2, md.a_2, DashboardProvider> {
    /**
     * Both arguments are ignored; each call builds a new DashboardProvider.
     */
    override fun invoke(p1: qd.a_2, p2: md.a_2): DashboardProvider {
        return DashboardProvider()
    }
}
