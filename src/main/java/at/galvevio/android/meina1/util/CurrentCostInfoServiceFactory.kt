package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.mwc.service.CurrentCostInfoService

internal class CurrentCostInfoServiceFactory : Function2<qd.a_2, md.a_2, CurrentCostInfoService> {
    /**
     * Both arguments are ignored; each call builds a new CurrentCostInfoService.
     */
    override fun invoke(p1: qd.a_2, p2: md.a_2): CurrentCostInfoService {
        return CurrentCostInfoService()
    }
}
