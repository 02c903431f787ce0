package at.galvevio.android.meina1.ui.main

import android.content.ComponentCallbacks
import at.galvevio.android.meina1.app.controller.AppController3
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

// Resolves an AppController3 from the dependency scope of the given callbacks when invoked.
class AppController3Injector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<AppController3> {

    /**
     * No result is kept here, so each invoke resolves again; qualifier and parameters go through
     * as given, null included.
     */
    override fun invoke(): AppController3 =
        callbacks.getKoin().get(AppController3::class, qualifier, parameters)
}
