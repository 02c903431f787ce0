package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.mwc.service.FixedProductService

internal class FixedProductServiceFactory : Function2<qd.a_2, md.a_2, FixedProductService> {
    /**
     * Both arguments are ignored; each call builds a new FixedProductService.
     */
    override fun invoke(p1: qd.a_2, p2: md.a_2): FixedProductService {
        return FixedProductService()
    }
}
