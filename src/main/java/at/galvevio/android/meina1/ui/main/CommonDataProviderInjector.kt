/*
 * Wraps a Koin lookup in a function object whose invoke fetches a CommonDataProvider with the
 * stored callbacks, qualifier and parameters.
 */
package at.galvevio.android.meina1.ui.main

import android.content.ComponentCallbacks
import at.galvevio.android.meina1.providers.common.CommonDataProvider
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

// Resolves a CommonDataProvider from the dependency scope of the given callbacks when invoked.
class CommonDataProviderInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<CommonDataProvider> {

    /**
     * Nothing is cached here, so each call repeats the lookup; the nullable qualifier and
     * parameter factory pass through unchanged.
     */
    override fun invoke(): CommonDataProvider =
        callbacks.getKoin().get(CommonDataProvider::class, qualifier, parameters)
}
