/*
 * Koin definition that builds a fresh PukProvider with its no-argument constructor each time it is
 * invoked, leaving the scope and the parameters unused.
 */
package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.providers.mobile.PukProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PukProviderDefinition : Function2<Scope, ParametersHolder, PukProvider> {
    override fun invoke(@Suppress("UNUSED_PARAMETER") scope: Scope, @Suppress("UNUSED_PARAMETER") parameters: ParametersHolder): PukProvider = at.galvevio.android.meina1.providers.mobile.PukProvider()
}
