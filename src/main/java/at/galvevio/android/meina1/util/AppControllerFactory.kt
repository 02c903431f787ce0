package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.app.controller.AppController2

/**
 * Both arguments are ignored, so each call returns a new AppController2.
 */
class AppControllerFactory : Function2<qd.a_2, md.a_2, AppController2> {
    override fun invoke(scope: qd.a_2, parametersDefinition: md.a_2): AppController2 {
        return AppController2()
    }
}
