/*
 * Gives Koin a definition function that takes a scope and parameters, uses neither, and returns a
 * new LinkService each call.
 */
package at.galvevio.android.meina1.util

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import at.galvevio.android.meina1.mwc.service.LinkService
import kotlin.jvm.functions.Function2

class LinkServiceFactory : Function2<Scope, ParametersHolder, LinkService> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ) = LinkService()
}
