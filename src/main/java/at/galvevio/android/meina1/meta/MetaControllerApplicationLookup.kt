/*
 * Turns a Koin lookup of Application into a function object that resolves anew on every call.
 */
package at.galvevio.android.meina1.meta

import android.app.Application
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Construction only stores the lookup inputs, so the Application binding need not exist until the
 * first invoke.
 */
@OptIn(KoinInternalApi::class)
class MetaControllerApplicationLookup(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> Application {
    /**
     * The scope comes from the component when it is scoped, otherwise from the root. A missing
     * Application definition makes get throw.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Application {
        // Resolve from the component's own scope if it has one, else from the root scope
        return ((component as? KoinScopeComponent)?.scope ?: component.getKoin().scopeRegistry.rootScope)
            .get(Application::class, qualifier, parameters)
    }
}
