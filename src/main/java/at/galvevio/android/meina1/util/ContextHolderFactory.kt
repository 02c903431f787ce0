/*
 * Koin definition function returning a new ContextHolder per call; the scope and parameters are
 * ignored.
 */
package at.galvevio.android.meina1.util

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal class ContextHolderFactory : Function2<Scope, ParametersHolder, ContextHolder> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ContextHolder {
        return ContextHolder()
    }
}
