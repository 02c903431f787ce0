/*
 * Resolves a DataListRenderer through Koin on every call, using the component's own scope when it
 * is a scope component and the root scope otherwise, passing the optional qualifier and
 * parameters.
 */
package at.galvevio.android.meina1.ui.product

import at.galvevio.android.meina1.util.DataListRenderer
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class DataListRendererProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
): () -> DataListRenderer {

    /**
     * Nothing is cached here, so each invocation does a fresh lookup.
     */
    override fun invoke(): DataListRenderer =
        when (component) {
            is KoinScopeComponent -> component.scope
            else -> component.getKoin().scopeRegistry.rootScope
        }.get(DataListRenderer::class, qualifier, parameters)
}
