package at.galvevio.android.meina1.ui.main

import android.content.ComponentCallbacks
import at.galvevio.android.meina1.app.controller.AppController3

// Resolves an AppController3 from the dependency scope of the given callbacks when invoked.
class AppController3Injector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Ca.a_2?,
    private val parameters: Function0<*>?
) : Function0<AppController3> {

    /**
     * No result is kept here, so each invoke resolves again; qualifier and parameters go through
     * as given, null included.
     */
    override fun invoke(): AppController3 =
        P6.l_2.b(callbacks).b(qualifier, parameters, AppController3::class)
}
