package at.galvevio.android.meina1.ui.product

import android.content.ComponentCallbacks
import at.galvevio.android.meina1.providers.common.CommonProvider

/**
 * Each invoke runs the lookup again with the stored qualifier and parameters.
 */
class CommonServiceInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Ca.a_2?,
    private val parameters: (() -> Any?)?
) : () -> CommonProvider by {
    P6.l_2.b(callbacks).b(qualifier, parameters, CommonProvider::class)
}
