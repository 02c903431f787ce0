package at.galvevio.android.meina1.ui.product

import android.content.ComponentCallbacks
import at.galvevio.android.meina1.providers.mobile.BusinessNetworkProvider
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Each call resolves a BusinessNetworkProvider again through callbacks, qualifier and parameters.
 */
class BusinessNetworkInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> BusinessNetworkProvider by {
    callbacks.getKoin().get(BusinessNetworkProvider::class, qualifier, parameters)
}
