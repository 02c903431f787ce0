package at.galvevio.android.meina1.util

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import at.galvevio.android.meina1.app.controller.AppController

/**
 * Both arguments are ignored, so each call returns a new AppController.
 */
class AppControllerFactory : Function2<Scope, ParametersHolder, AppController> {
    override fun invoke(scope: Scope, parametersDefinition: ParametersHolder): AppController {
        return AppController()
    }
}
