/*
 * Returns a newly constructed SupportProvider on each invocation; neither the Koin scope nor the
 * parameters holder is read.
 */
package at.galvevio.android.meina1.util

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import at.galvevio.android.meina1.providers.common.SupportProvider

class CommonProviderSingleFactory: Function2<Scope, ParametersHolder, SupportProvider> {
    override fun invoke(scope: Scope, fn: ParametersHolder): SupportProvider = SupportProvider()

}
