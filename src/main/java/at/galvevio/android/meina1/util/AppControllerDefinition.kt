/*
 * Koin definition that ignores its scope and parameters and returns a newly constructed
 * AppController each time it is invoked.
 */
package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.app.controller.AppController
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AppControllerDefinition : Function2<Scope, ParametersHolder, AppController> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): AppController {
        return AppController()
    }
}
