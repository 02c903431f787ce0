package at.galvevio.android.meina1.ui.product

import android.content.ComponentCallbacks
import at.galvevio.android.meina1.providers.mobile.BusinessNetworkProvider

/**
 * Each call resolves a BusinessNetworkProvider again through callbacks, qualifier and parameters.
 */
class BusinessNetworkInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Ca.a_2?,
    private val parameters: (() -> Any?)?
) : () -> BusinessNetworkProvider by {
    P6.l_2.b(callbacks).b(qualifier, parameters, BusinessNetworkProvider::class)
}
