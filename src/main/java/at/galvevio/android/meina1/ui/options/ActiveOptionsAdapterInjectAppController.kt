/*
 * Supplies an AppController through Koin on each invocation, resolving from the caller's own scope
 * when it has one.
 */
package at.galvevio.android.meina1.ui.options

import at.galvevio.android.meina1.app.controller.AppController
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Opting in is required because the fallback branch reads scopeRegistry, which Koin marks as
 * internal API.
 */
@OptIn(KoinInternalApi::class)
class ActiveOptionsAdapterInjectAppController(private val component: KoinComponent, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : Function0<AppController> {
   override operator fun invoke() : AppController = ((if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope).get<AppController>(AppController::class, qualifier, parameters))
}
