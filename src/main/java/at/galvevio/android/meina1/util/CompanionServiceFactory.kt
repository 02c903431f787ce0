/*
 * Gives Koin a definition function that ignores both the scope and the parameters and returns a
 * freshly constructed AppInitializer on every call.
 */
package at.galvevio.android.meina1.util

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.init.AppInitializer
import kotlin.jvm.functions.Function2

class CompanionServiceFactory : Function2<Scope, ParametersHolder, AppInitializer> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ) = AppInitializer()
}
