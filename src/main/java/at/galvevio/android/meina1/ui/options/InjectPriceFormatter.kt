package at.galvevio.android.meina1.ui.options

import Ca.a_2
import P6.b
import android.content.ComponentCallbacks
import at.galvevio.android.meina1.providers.common.formatter.PriceFormatter

/**
 * Supplies a PriceFormatter when invoked; the qualifier and parameters given at construction are
 * passed on unchanged.
 */
class InjectPriceFormatter(
    private val thisInject: ComponentCallbacks,
    private val qualifier: a_2?,
    private val parameters: (() -> Any?)?,
) : () -> PriceFormatter {
    override fun invoke(): PriceFormatter =
        thisInject.b().b(qualifier, parameters, PriceFormatter::class)
}
