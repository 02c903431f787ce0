/*
 * Koin definition function that creates a new ContractService on every call and leaves scope and
 * parameters unused.
 */
package at.galvevio.android.meina1.util

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import at.galvevio.android.meina1.mwc.service.ContractService

internal class ContractServiceFactory : Function2<Scope, ParametersHolder, ContractService> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ContractService {
        return ContractService()
    }
}
