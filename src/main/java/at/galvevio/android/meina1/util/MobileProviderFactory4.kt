package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.providers.mobile.MobilboxProvider
import kotlin.jvm.functions.Function2
import parameter.DefinitionParameters
import scope.KoinScope

/**
 * Ignores scope and parameters and builds a new MobilboxProvider on every call.
 */
class MobileProviderFactory4 : Function2<KoinScope, DefinitionParameters, MobilboxProvider> {
    override fun invoke(
        p1: KoinScope,
        p2: DefinitionParameters,
    ) = MobilboxProvider()
}
