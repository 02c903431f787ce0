/*
 * Koin definition lambda that builds a new SmartPhoneInsuranceService on every invocation.
 */
package at.galvevio.android.meina1.util

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import at.galvevio.android.meina1.mwc.service.SmartPhoneInsuranceService

class SmartPhoneInsuranceServiceFactory : (Scope, ParametersHolder) -> SmartPhoneInsuranceService {
    /**
     * Neither scope nor parameters are read, so the service is built with its no-argument
     * constructor.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): SmartPhoneInsuranceService = SmartPhoneInsuranceService()
}
