/*
 * Koin factory that ignores its scope and parameters and returns a new ContractProvider on every
 * invoke, whatever the class name says.
 */
package at.galvevio.android.meina1.util

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import at.galvevio.android.meina1.providers.common.ContractProvider

class CommonSettingsProviderFactory : Function2<Scope, ParametersHolder, ContractProvider> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ContractProvider =
        ContractProvider()
}
