package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.mwc.core.PublicServiceConfigFactory

class CoreServiceFactory : (qd.a_2, md.a_2) -> PublicServiceConfigFactory {
    override fun invoke(scope: qd.a_2, parameters: md.a_2): PublicServiceConfigFactory = PublicServiceConfigFactory()
}
