/*
 * Koin definition lambda that builds a new RealSubstitutionPollService on every invocation.
 */
package at.galvevio.android.meina1.util

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import at.galvevio.android.meina1.mwc.service.RealSubstitutionPollService

class SubstitutionPollServiceFactory : (Scope, ParametersHolder) -> RealSubstitutionPollService {
    /**
     * Neither scope nor parameters are read, so the service is built with its no-argument
     * constructor.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): RealSubstitutionPollService = RealSubstitutionPollService()
}
