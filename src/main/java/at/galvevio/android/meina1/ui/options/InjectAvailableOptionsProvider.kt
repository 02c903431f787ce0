package at.galvevio.android.meina1.ui.options

import Ca.a_2
import P6.b
import android.content.ComponentCallbacks

/**
 * Supplies an AvailableOptionsProvider on demand, passing on the qualifier and parameters given at
 * construction.
 */
class InjectAvailableOptionsProvider(
    private val thisInject: ComponentCallbacks,
    private val qualifier: a_2?,
    private val parameters: (() -> Any?)?,
) : () -> AvailableOptionsProvider {
    override fun invoke(): AvailableOptionsProvider =
        thisInject.b().b(qualifier, parameters, AvailableOptionsProvider::class)
}
