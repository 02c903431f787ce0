package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.mwc.core.MiddlewareServiceClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition that builds a MiddlewareServiceClient from the HTTP client, JSON mapping, error
 * handling and authorization context of the scope; parameters are ignored.
 */
class CoreSettingsDefinition : Function2<Scope, ParametersHolder, MiddlewareServiceClient> {
	override fun invoke(scope: Scope, @Suppress("UNUSED_PARAMETER") parameters: ParametersHolder): MiddlewareServiceClient =
		at.galvevio.android.meina1.mwc.core.MiddlewareServiceClient(
			scope.get<android.content.Context>(),
			scope.get<at.galvevio.android.meina1.mwc.core.HttpClient>(),
			scope.get<at.galvevio.android.meina1.mwc.core.JsonMapperHolder>(),
			scope.get<at.galvevio.android.meina1.mwc.core.MiddlewareContext>(),
			scope.get<at.galvevio.android.meina1.mwc.core.MiddlewareErrorHandler>(),
			scope.get<at.galvevio.android.meina1.mwc.core.AuthorizationContext>()
		)
}
