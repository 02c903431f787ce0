/*
 * Resolves an ActionController from Koin each time it is invoked, and is shaped as a zero-argument
 * function so it can be passed wherever a () -> ActionController is expected. The three
 * constructor values are kept as given and handed to the lookup on every call.
 */
package at.galvevio.android.meina1.ui.benefits

import at.galvevio.android.meina1.app.controller.ActionController
import kotlin.jvm.internal.Lambda
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class MyBenefitsOfferCardViewHolderInject(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Lambda<ActionController>(0), Function0<ActionController> {

    @OptIn(KoinInternalApi::class)
    override operator fun invoke(): ActionController {
        // a scoped component resolves from its own scope, any other from the root scope
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        // Nothing is cached here, so each call repeats the lookup. A null qualifier selects the
        // unqualified definition.
        return scope.get(ActionController::class, qualifier, parameters)
    }

}
