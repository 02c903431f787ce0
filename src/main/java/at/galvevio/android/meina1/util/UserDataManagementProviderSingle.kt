package at.galvevio.android.meina1.util

import org.koin.core.parameter.ParametersHolder
import at.galvevio.android.meina1.providers.mobile.UserDataManagementProvider
import org.koin.core.scope.Scope

class UserDataManagementProviderSingle : Function2<Scope, ParametersHolder, Any> {
    /**
     * Scope and parameters are ignored; every call builds a new UserDataManagementProvider.
     */
    public override fun invoke(scope: Scope, parameters: ParametersHolder): Any = UserDataManagementProvider()
}
