/*
 * Resolves an AppController from Koin each time it is invoked, letting a caller hold the lookup as
 * a plain Function0 and run it later.
 */
package at.galvevio.android.meina1.ui.options

import at.galvevio.android.meina1.app.controller.AppController
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * The opt-in is needed because reading scopeRegistry touches an API that Koin marks as internal.
 */
@OptIn(KoinInternalApi::class)
class ActiveOptionsXploreTvAdapterInjectAppController(
	private val component: KoinComponent, private val qualifier: Qualifier?, private val
	parameters: ParametersDefinition?
) : Function0<AppController> {
	override fun invoke(): AppController {
        // Scoped components look up in their own scope; others fall back to the Koin root scope.
        return (if (component is KoinScopeComponent) {
						component.scope
					}
					else {
						component.getKoin().scopeRegistry.rootScope
					}).get<AppController>(AppController::class, qualifier, parameters)
	}
}
