package at.galvevio.android.meina1.util

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import at.galvevio.android.meina1.app.controller.AppController2

/**
 * Both arguments are ignored, so each call returns a new AppController2.
 */
class AppControllerFactory : Function2<Scope, ParametersHolder, AppController2> {
    override fun invoke(scope: Scope, parametersDefinition: ParametersHolder): AppController2 {
        return AppController2()
    }
}
