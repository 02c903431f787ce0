package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.mwc.service.DashboardService

internal class DashboardServiceFactory : Function2<qd.a_2, md.a_2, DashboardService> {
    /**
     * Both arguments are ignored; each call builds a new DashboardService.
     */
    override fun invoke(p1: qd.a_2, p2: md.a_2): DashboardService {
        return DashboardService()
    }
}
