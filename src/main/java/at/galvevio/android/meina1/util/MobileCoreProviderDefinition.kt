package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.providers.mobile.AvailableOptionsProvider

class MobileCoreProviderDefinition : Function2<qd.a_2, md.a_2, Any> {
    /**
     * Creates a new AvailableOptionsProvider on every call. Both arguments are ignored.
     */
    override fun invoke(p1: qd.a_2, p2: md.a_2): AvailableOptionsProvider {
        return AvailableOptionsProvider()
    }
}
