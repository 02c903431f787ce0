/*
 * Supplies Koin with a definition function whose scope and parameters go unused and which creates
 * a new HelpAndSupportService each time.
 */
package at.galvevio.android.meina1.util

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import at.galvevio.android.meina1.mwc.service.HelpAndSupportService
import kotlin.jvm.functions.Function2

class HelpAndSupportServiceFactory :
    Function2<Scope, ParametersHolder, HelpAndSupportService> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ) = HelpAndSupportService()
}
