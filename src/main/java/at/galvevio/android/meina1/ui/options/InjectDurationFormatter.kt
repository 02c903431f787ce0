package at.galvevio.android.meina1.ui.options

import Ca.a_2
import P6.b
import android.content.ComponentCallbacks
import at.galvevio.android.meina1.providers.common.formatter.DurationFormatter

/**
 * Supplies a DurationFormatter when invoked; the stored qualifier and parameters go into every
 * lookup.
 */
class InjectDurationFormatter(
    private val thisInject: ComponentCallbacks,
    private val qualifier: a_2?,
    private val parameters: (() -> Any?)?,
) : () -> DurationFormatter {
    override fun invoke(): DurationFormatter =
        thisInject.b().b(qualifier, parameters, DurationFormatter::class)
}
