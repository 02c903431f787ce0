/*
 * Wraps a Koin lookup of AppController in a function object, so code holding a ComponentCallbacks
 * can resolve the controller only when it is needed.
 */
package at.galvevio.android.meina1.ui.main

import android.content.ComponentCallbacks
import at.galvevio.android.meina1.app.controller.AppController
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class AppControllerInject(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
): (() -> AppController) {
    override fun invoke(): AppController {
        // Each call does a new Koin lookup; this class keeps no result between calls.
        return callbacks.getKoin().get(AppController::class, qualifier, parameters)
    }
}
