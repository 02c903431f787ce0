/*
 * Two-argument definition function in Koin's shape that returns a fresh StateController on every
 * invoke, ignoring scope and parameters.
 */
package at.galvevio.android.meina1.util

import org.koin.core.parameter.ParametersHolder
import at.galvevio.android.meina1.app.controller.StateController
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

class AppModuleSingle30 : Lambda<Any?>(2), Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any? {
        return StateController()
    }
}
