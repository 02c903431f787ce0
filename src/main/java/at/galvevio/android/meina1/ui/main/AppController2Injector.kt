package at.galvevio.android.meina1.ui.main

import android.content.ComponentCallbacks
import at.galvevio.android.meina1.app.controller.AppController
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

// Resolves an AppController from the dependency scope of the given callbacks when invoked.
class AppController2Injector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<AppController> {

    /**
     * Nothing is cached in this class, so each invoke resolves again; qualifier and parameters
     * pass through as given, even null.
     */
    override fun invoke(): AppController =
        callbacks.getKoin().get(AppController::class, qualifier, parameters)
}
