package at.galvevio.android.meina1.ui.main

import android.content.ComponentCallbacks
import at.galvevio.android.meina1.providers.common.CommonDataProvider

// Resolves a CommonDataProvider from the dependency scope of the given callbacks when invoked.
class CommonDataProviderInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Ca.a_2?,
    private val parameters: Function0<*>?
) : Function0<CommonDataProvider> {

    /**
     * This class stores no result, so every invoke runs the chain again; qualifier and parameters
     * pass through unchanged, even when null.
     */
    override fun invoke(): CommonDataProvider =
        P6.l_2.b(callbacks).b(qualifier, parameters, CommonDataProvider::class)
}
