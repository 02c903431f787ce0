package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.providers.common.AMIProvider

class AMIProviderDefinition: Function2<qd.a_2, md.a_2, AMIProvider> {

    override fun invoke(p1: qd.a_2, p2: md.a_2): AMIProvider {

        // Ignores both arguments and builds a new instance per call.
        return AMIProvider()
    }
}
