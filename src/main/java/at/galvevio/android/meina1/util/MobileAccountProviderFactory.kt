package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.providers.mobile.MyConnectionsProvider
import kotlin.jvm.functions.Function2
import parameter.DefinitionParameters
import scope.KoinScope

/**
 * Ignores scope and parameters and builds a new MyConnectionsProvider on every call.
 */
class MobileAccountProviderFactory :
    Function2<KoinScope, DefinitionParameters, MyConnectionsProvider> {
    override fun invoke(
        p1: KoinScope,
        p2: DefinitionParameters,
    ): MyConnectionsProvider = MyConnectionsProvider()
}
