/*
 * Wraps a Koin lookup of MobileProvider in a function object, so the provider is resolved through
 * the given ComponentCallbacks only when invoked.
 */
package at.galvevio.android.meina1.ui.main

import android.content.ComponentCallbacks
import at.galvevio.android.meina1.providers.mobile.MobileProvider
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class MobileProviderInject(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
): (() -> MobileProvider) {
    override fun invoke(): MobileProvider {
        // Each call repeats the lookup, passing the qualifier and parameters on unchanged.
        return callbacks.getKoin().get(MobileProvider::class, qualifier, parameters)
    }
}
