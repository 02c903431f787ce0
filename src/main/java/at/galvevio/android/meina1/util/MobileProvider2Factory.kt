package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.providers.mobile.MobileProvider2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition that ignores its arguments and returns a new MobileProvider2 on every
 * invocation.
 */
class MobileProvider2Factory(): (Scope, ParametersHolder) -> MobileProvider2 {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): MobileProvider2 {
        return MobileProvider2()
    }

}
