/*
 * Provides Koin with a definition function typed for MyConnectionsProvider; it ignores the
 * supplied scope and parameters and simply constructs a new instance each time.
 */
package at.galvevio.android.meina1.util

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import at.galvevio.android.meina1.providers.mobile.MyConnectionsProvider
import kotlin.jvm.functions.Function2

class MobileAccountProviderFactory :
    Function2<Scope, ParametersHolder, MyConnectionsProvider> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): MyConnectionsProvider = MyConnectionsProvider()
}
