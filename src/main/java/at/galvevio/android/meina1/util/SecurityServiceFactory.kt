package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.mwc.service.SecurityService

class SecurityServiceFactory : (qd.a_2, md.a_2) -> SecurityService {
    override fun invoke(scope: qd.a_2, parameters: md.a_2): SecurityService = SecurityService()
}
