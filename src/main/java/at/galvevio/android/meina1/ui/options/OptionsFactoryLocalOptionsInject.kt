/*
 * Provides LocalOptionsProvider from Koin lazily, as a Function0 whose invoke performs the lookup
 * against the component's own scope or the root container.
 */
package at.galvevio.android.meina1.ui.options

import at.galvevio.android.meina1.providers.mobile.LocalOptionsProvider
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class OptionsFactoryLocalOptionsInject(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<LocalOptionsProvider> {

    /**
     * For a scope component, that scope must still be open when this runs, since a closed scope
     * cannot resolve.
     */
    override fun invoke(): LocalOptionsProvider {
        // Scoped components resolve from their own scope, all others from the root scope.
        return if (component is KoinScopeComponent) {
            component.scope.get<LocalOptionsProvider>(qualifier, parameters)
        } else {
            component.getKoin().get<LocalOptionsProvider>(qualifier, parameters)
        }
    }
}
