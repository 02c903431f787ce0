/*
 * Wraps a DataListRenderer lookup as a zero-argument function. Each call resolves it again from
 * Koin through the component, passing the stored qualifier and the parameter supplier, which may
 * be null.
 */
package at.galvevio.android.meina1.ui.options

import org.koin.core.qualifier.Qualifier
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import android.content.ComponentCallbacks
import at.galvevio.android.meina1.util.DataListRenderer

class InjectDataListRenderer(
    private val thisInject: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> DataListRenderer {
    override fun invoke(): DataListRenderer =
        thisInject.getKoin().get(DataListRenderer::class, qualifier, parameters)
}
