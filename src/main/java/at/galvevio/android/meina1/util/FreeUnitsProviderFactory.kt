package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.providers.mobile.FreeUnitsProvider

internal class FreeUnitsProviderFactory : Function2<qd.a_2, md.a_2, FreeUnitsProvider> {
    /**
     * Both arguments are ignored; each call builds a new FreeUnitsProvider.
     */
    override fun invoke(p1: qd.a_2, p2: md.a_2): FreeUnitsProvider {
        return FreeUnitsProvider()
    }
}
