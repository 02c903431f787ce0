package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.providers.mobile.MobileProvider

class MobileProviderDefinition : Function2<qd.a_2, md.a_2, MobileProvider> {

    override fun invoke(p1: qd.a_2, p2: md.a_2): MobileProvider {

        // Ignores both arguments and builds a new instance per call.
        return MobileProvider()
    }
}
