package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.providers.mobile.MapsProvider
import org.koin.core.scope.Scope

class MobileProviderFactory3 : Function2<Scope, md.a_2, MapsProvider> {

    /**
     * Returns a new MapsProvider on each call and ignores scope and parameters.
     */
    override fun invoke(scope: Scope, parameters: md.a_2): MapsProvider = MapsProvider()
}
