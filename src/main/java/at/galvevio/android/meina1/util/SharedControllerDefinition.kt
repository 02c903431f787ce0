/*
 * Koin definition that ignores its scope and parameters and returns a new SharedController, built
 * with the no-argument constructor, each time.
 */
package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.app.controller.SharedController
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SharedControllerDefinition : Function2<Scope, ParametersHolder, SharedController> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): SharedController {
        return SharedController()
    }
}
