/*
 * Builds a FixedUsageService as a Koin definition function.
 */
package at.galvevio.android.meina1.util

import org.koin.core.parameter.ParametersHolder
import at.galvevio.android.meina1.mwc.service.FixedUsageService
import org.koin.core.scope.Scope

class FixedUsageServiceFactory : Function2<Scope, ParametersHolder, FixedUsageService> {

    /**
     * Ignores both arguments; each call makes a new service.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): FixedUsageService = FixedUsageService()
}
