/*
 * Koin definition function that builds a fresh CyberProtectionService with no arguments on every
 * call, ignoring scope and passed parameters.
 */
package at.galvevio.android.meina1.util

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import at.galvevio.android.meina1.mwc.service.CyberProtectionService

internal class CyberProtectionServiceFactory : Function2<Scope, ParametersHolder, CyberProtectionService> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CyberProtectionService {
        return CyberProtectionService()
    }
}
