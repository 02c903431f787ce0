package at.galvevio.android.meina1.ui.main

import android.content.ComponentCallbacks
import at.galvevio.android.meina1.app.controller.AppController2

// Resolves an AppController2 from the dependency scope of the given callbacks when invoked.
class AppController2Injector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Ca.a_2?,
    private val parameters: Function0<*>?
) : Function0<AppController2> {

    /**
     * Nothing is cached in this class, so each invoke resolves again; qualifier and parameters
     * pass through as given, even null.
     */
    override fun invoke(): AppController2 =
        P6.l_2.b(callbacks).b(qualifier, parameters, AppController2::class)
}
