package at.galvevio.android.meina1.ui.product

import android.content.ComponentCallbacks
import at.galvevio.android.meina1.providers.mobile.CallProvider
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Each call resolves the business network's provider (CallProvider) again through callbacks, qualifier and parameters.
 */
class BusinessNetworkInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> CallProvider by {
    callbacks.getKoin().get(CallProvider::class, qualifier, parameters)
}
