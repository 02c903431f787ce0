/*
 * Builds a fresh UserDataManagementService with no arguments on each invoke, ignoring the Koin
 * scope and parameters it is handed.
 */
package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.mwc.service.UserDataManagementService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UserDataManagementServiceSingle : Function2<Scope, ParametersHolder, UserDataManagementService> {
    override fun invoke(_scope: Scope, _params: ParametersHolder): UserDataManagementService = UserDataManagementService()
}
