/*
 * Supplies a Koin definition that creates a SnippetRenderer per call, ignoring both arguments.
 */
package at.galvevio.android.meina1.util

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SnippetRendererFactory : Function2<Scope, ParametersHolder, SnippetRenderer> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SnippetRenderer {
        return SnippetRenderer()
    }
}
