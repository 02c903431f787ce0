/*
 * Koin definition function that creates a new NetPerformService on each call, with neither the
 * scope nor the parameters holder read.
 */
package at.galvevio.android.meina1.util

import org.koin.core.parameter.ParametersHolder
import at.galvevio.android.meina1.netperform.NetPerformService
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

class AppModuleSingle3 : Lambda<Any?>(2), Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any? {
        return NetPerformService()
    }
}
