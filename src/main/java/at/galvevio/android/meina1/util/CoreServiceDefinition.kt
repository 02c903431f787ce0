package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.mwc.core.service.LogoutService

class CoreServiceDefinition : Function2<qd.a_2, md.a_2, Any> {
    /**
     * Creates a new LogoutService on every call. Both arguments are ignored.
     */
    override fun invoke(p1: qd.a_2, p2: md.a_2): LogoutService {
        return LogoutService()
    }
}
