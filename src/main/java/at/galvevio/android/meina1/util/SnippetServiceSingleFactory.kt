/*
 * Koin definition function returning a new SnippetService on each call; the scope and parameters
 * holder are not consulted.
 */
package at.galvevio.android.meina1.util

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import at.galvevio.android.meina1.mwc.core.service.SnippetService

class SnippetServiceSingleFactory: Function2<Scope, ParametersHolder, SnippetService> {
    override fun invoke(scope: Scope, fn: ParametersHolder): SnippetService = SnippetService()

}
