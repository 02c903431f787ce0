package at.galvevio.android.meina1.ui.benefits

import at.galvevio.android.meina1.app.controller.CardActionController
import kotlin.jvm.internal.Lambda
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves CardActionController from Koin on every call. The qualifier and parameters go to the lookup
 * unchanged, and a null parameters supplier means no injection parameters.
 */
class MyBenefitsOfferCardViewHolderInject(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Lambda<CardActionController>(0), Function0<CardActionController> {

    @OptIn(KoinInternalApi::class)
    override operator fun invoke(): CardActionController {
        // a scoped component resolves from its own scope, any other from the root scope
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        return scope.get(CardActionController::class, qualifier, parameters)
    }

}
