package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.mwc.service.LinkService
import kotlin.jvm.functions.Function2
import parameter.DefinitionParameters
import scope.KoinScope

/**
 * Ignores scope and parameters and builds a new LinkService on every call.
 */
class LinkServiceFactory : Function2<KoinScope, DefinitionParameters, LinkService> {
    override fun invoke(
        p1: KoinScope,
        p2: DefinitionParameters,
    ) = LinkService()
}
