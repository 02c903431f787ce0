package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.mwc.core.MiddlewareServiceClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition that builds a new MiddlewareServiceClient on each call; scope and parameters are
 * ignored.
 */
class CoreSettingsDefinition : Function2<Scope, ParametersHolder, MiddlewareServiceClient> {
	override fun invoke(@Suppress("UNUSED_PARAMETER") scope: Scope, @Suppress("UNUSED_PARAMETER") parameters: ParametersHolder): MiddlewareServiceClient = at.galvevio.android.meina1.mwc.core.MiddlewareServiceClient()
}
