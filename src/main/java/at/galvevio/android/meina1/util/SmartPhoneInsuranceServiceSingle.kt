/*
 * Each invoke builds a new SmartPhoneInsuranceService with no arguments; the Koin scope and
 * parameters it receives are not read.
 */
package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.mwc.service.SmartPhoneInsuranceService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SmartPhoneInsuranceServiceSingle : Function2<Scope, ParametersHolder, SmartPhoneInsuranceService> {
    override fun invoke(_scope: Scope, _params: ParametersHolder): SmartPhoneInsuranceService = SmartPhoneInsuranceService()
}
