package at.galvevio.android.meina1.ui.product

import android.content.ComponentCallbacks
import at.galvevio.android.meina1.ui.core.DialogFactory

/**
 * Each invoke resolves a DialogFactory again from callbacks with the stored qualifier.
 */
class DialogFactoryInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Ca.a_2?,
    private val parameters: (() -> Any?)?
) : () -> DialogFactory by {
    P6.l_2.b(callbacks).b(qualifier, parameters, DialogFactory::class)
}
