package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.providers.mobile.MobileProvider2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Koin definition that ignores its arguments and returns a new MobileProvider2 on every
 * invocation.
 */
class MobileProvider2Factory(): (Scope, DefinitionParameters) -> MobileProvider2 {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): MobileProvider2 {
        return MobileProvider2()
    }

}
