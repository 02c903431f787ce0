/*
 * Builds a LoginController as a Koin definition function.
 */
package at.galvevio.android.meina1.util

import org.koin.core.parameter.ParametersHolder
import at.galvevio.android.meina1.app.controller.LoginController
import org.koin.core.scope.Scope

class ControllerFactory : Function2<Scope, ParametersHolder, LoginController> {

    /**
     * Ignores both arguments; each call makes a new instance.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): LoginController = LoginController()
}
