/*
 * Koin definition lambda that builds a new NetPerformStatusDispatcher on each invocation.
 */
package at.galvevio.android.meina1.util

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import at.galvevio.android.meina1.netperform.NetPerformStatusDispatcher

class NetPerformanceFactory : (Scope, ParametersHolder) -> NetPerformStatusDispatcher {
    /**
     * Neither scope nor parameters are read, so the dispatcher gets no injected dependencies here.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): NetPerformStatusDispatcher = NetPerformStatusDispatcher()
}
