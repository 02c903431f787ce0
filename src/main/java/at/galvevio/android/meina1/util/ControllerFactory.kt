package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.app.controller.LoginController
import org.koin.core.scope.Scope

class ControllerFactory : Function2<Scope, md.a_2, LoginController> {

    /**
     * Builds a fresh LoginController per call and uses neither scope nor parameters.
     */
    override fun invoke(p1: Scope, p2: md.a_2): LoginController = LoginController()
}
