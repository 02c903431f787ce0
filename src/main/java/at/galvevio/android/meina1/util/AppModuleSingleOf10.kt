/*
 * Koin definition lambda that ignores scope and parameters and returns a new GA4EventLogger.
 */
package at.galvevio.android.meina1.util

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AppModuleSingleOf10 : Function2<Scope, ParametersHolder, Any> {
    public override fun invoke(p1: Scope, p2: ParametersHolder): Any = GA4EventLogger()
}
