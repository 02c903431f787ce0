/*
 * Builds a new UserDataManagementService each time Koin invokes it and ignores both the scope and
 * the parameters passed to it.
 */
package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.mwc.service.UserDataManagementService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UserDataManagementServiceDefinition : Function2<Scope, ParametersHolder, UserDataManagementService> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UserDataManagementService {
        return UserDataManagementService()
    }
}
