package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.mwc.service.CyberProtectionService

internal class CyberProtectionServiceFactory : Function2<qd.a_2, md.a_2, CyberProtectionService> {
    /**
     * Both arguments are ignored; each call builds a new CyberProtectionService.
     */
    override fun invoke(p1: qd.a_2, p2: md.a_2): CyberProtectionService {
        return CyberProtectionService()
    }
}
