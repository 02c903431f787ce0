package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.providers.mobile.MobilPointsProvider
import kotlin.jvm.functions.Function2
import parameter.DefinitionParameters
import scope.KoinScope

/**
 * Ignores scope and parameters and builds a new MobilPointsProvider on every call.
 */
class MobileDataProviderFactory : Function2<KoinScope, DefinitionParameters, MobilPointsProvider> {
    override fun invoke(
        p1: KoinScope,
        p2: DefinitionParameters,
    ): MobilPointsProvider {
        return MobilPointsProvider()
    }
}
