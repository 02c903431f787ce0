/*
 * Gives Koin a definition function that builds a new MobilboxProvider on every invocation, leaving
 * the scope and parameters unused.
 */
package at.galvevio.android.meina1.util

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import at.galvevio.android.meina1.providers.mobile.MobilboxProvider
import kotlin.jvm.functions.Function2

class MobilboxProviderFactory : Function2<Scope, ParametersHolder, MobilboxProvider> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ) = MobilboxProvider()
}
