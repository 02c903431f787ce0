package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.mwc.service.HelpAndSupportService
import kotlin.jvm.functions.Function2
import parameter.DefinitionParameters
import scope.KoinScope

/**
 * Ignores scope and parameters and builds a new HelpAndSupportService on every call.
 */
class HelpAndSupportServiceFactory :
    Function2<KoinScope, DefinitionParameters, HelpAndSupportService> {
    override fun invoke(
        p1: KoinScope,
        p2: DefinitionParameters,
    ) = HelpAndSupportService()
}
