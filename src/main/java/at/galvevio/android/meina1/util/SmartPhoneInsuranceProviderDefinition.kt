/*
 * Builds a new SmartPhoneInsuranceProvider each time Koin invokes this definition, and ignores
 * both the scope and the parameters it receives.
 */
package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.providers.common.SmartPhoneInsuranceProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SmartPhoneInsuranceProviderDefinition : Function2<Scope, ParametersHolder, SmartPhoneInsuranceProvider> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SmartPhoneInsuranceProvider {
        return SmartPhoneInsuranceProvider()
    }
}
