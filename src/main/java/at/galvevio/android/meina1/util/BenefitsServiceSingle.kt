/*
 * Creates a fresh BenefitsService through its no-argument constructor, ignoring the Koin scope and
 * parameters, in Koin's definition-function shape.
 */
package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.mwc.service.BenefitsService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class BenefitsServiceSingle : Function2<Scope, ParametersHolder, BenefitsService> {
    override fun invoke(_scope: Scope, _params: ParametersHolder): BenefitsService = BenefitsService()
}
