package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.providers.mobile.UserDataManagementProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition that ignores its arguments and returns a new UserDataManagementProvider on every
 * invocation.
 */
class UserDataManagementProviderFactory(): (Scope, ParametersHolder) -> UserDataManagementProvider {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): UserDataManagementProvider {
        return UserDataManagementProvider()
    }

}
