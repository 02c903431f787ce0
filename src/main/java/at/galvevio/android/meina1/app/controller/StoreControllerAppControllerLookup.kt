/*
 * Gives out AppController instances by querying Koin at call time, so building this object never
 * touches the container.
 */
package at.galvevio.android.meina1.app.controller

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Choosing the scope on each call lets a scoped component see its scope's definitions, and other
 * components see the root scope's.
 */
class StoreControllerAppControllerLookup(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> AppController {
    /**
     * The explicit type argument on get matches the class passed, and an unresolvable
     * AppController makes get throw.
     */
    @Suppress("UNCHECKED_CAST")
    @OptIn(KoinInternalApi::class)
    override fun invoke(): AppController {
        // Resolve from the component's own scope if it has one, else from the root scope
        return ((component as? KoinScopeComponent)?.scope ?: component.getKoin().scopeRegistry.rootScope)
            .get<AppController>(AppController::class, qualifier, parameters)
    }
}
