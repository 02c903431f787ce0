package at.galvevio.android.meina1.ui.options

import Ca.a_2
import P6.b
import android.content.ComponentCallbacks
import at.galvevio.android.meina1.util.DataListRenderer

/**
 * Supplies a DataListRenderer when invoked, passing on the stored qualifier and parameters each
 * time.
 */
class InjectDataListRenderer(
    private val thisInject: ComponentCallbacks,
    private val qualifier: a_2?,
    private val parameters: (() -> Any?)?,
) : () -> DataListRenderer {
    override fun invoke(): DataListRenderer =
        thisInject.b().b(qualifier, parameters, DataListRenderer::class)
}
