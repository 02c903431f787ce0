/*
 * Builds a new BenefitsService on every call and ignores both the Koin scope and the parameters it
 * is given.
 */
package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.mwc.service.BenefitsService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class BenefitsServiceDefinition : Function2<Scope, ParametersHolder, BenefitsService> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BenefitsService {
        return BenefitsService()
    }
}
