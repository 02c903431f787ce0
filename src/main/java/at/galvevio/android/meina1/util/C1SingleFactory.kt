/*
 * Builds a new C1.c_2 on every call; scope and parameters are unused.
 */
package at.galvevio.android.meina1.util

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

class C1SingleFactory : (Scope, ParametersHolder) -> C1.c_2 {
    override fun invoke(scope: Scope, parameters: ParametersHolder): C1.c_2 = C1.c_2()
}
